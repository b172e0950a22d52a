/*
 * Exposes the activity_user_home view tree, which includes a collapsing app bar with a toolbar,
 * avatar images, action buttons, album and score RecyclerViews, a NestedScrollView and an included
 * user-info layout. It also declares two bindable variables, a UserEntity model and a
 * UserPageViewModel. Callers obtain an instance through the static inflate or bind methods and
 * then set both variables through the abstract setters, which the concrete binding for this layout
 * implements. The getters read the protected fields directly, so they return whatever the
 * implementing setters last stored there.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.viewmodel.UserPageViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityUserHomeBinding extends ViewDataBinding {
  @NonNull public final TextView age;
  @NonNull public final RecyclerView albumList;
  @NonNull public final AppBarLayout appbar;
  @NonNull public final ImageView avatar;
  @NonNull public final ImageView bgAvatar;
  @NonNull public final Button btnChat;
  @NonNull public final TextView btnEstimate;
  @NonNull public final TextView btnLike;
  @NonNull public final ImageButton btnMore;
  @NonNull public final CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull public final TextView comment;
  @NonNull public final TextView distance;
  @NonNull public final TextView gallery;
  @NonNull public final Button moment;
  @NonNull public final TextView noAlbum;
  @NonNull public final TextView noScore;
  @NonNull public final RecyclerView scoreList;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final View space;
  @NonNull public final LinearLayout tagLayout;
  @NonNull public final Toolbar toolBar;
  /**
   * Nested binding for an included layout rather than a plain View; its own views are reached
   * through its fields.
   */
  @NonNull public final LayoutUserInfoBinding userInfoLayout;
  @NonNull public final TextView userName;
  @NonNull public final ImageView vip;
  @Bindable protected UserEntity mModel;
  /**
   * Same as mModel: bindable, null until the implementing setter stores a view model.
   */
  @Bindable protected UserPageViewModel mViewModel;

  /**
   * Takes 24 views in the same order as the fields and stores them unchanged; the concrete
   * subclass casts each one from the array mapBindings filled.
   */
  protected ActivityUserHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView age, RecyclerView albumList, AppBarLayout appbar, ImageView avatar, ImageView bgAvatar, Button btnChat, TextView btnEstimate, TextView btnLike, ImageButton btnMore, CollapsingToolbarLayout collapsingToolbarLayout, TextView comment, TextView distance, TextView gallery, Button moment, TextView noAlbum, TextView noScore, RecyclerView scoreList, NestedScrollView scrollView, View space, LinearLayout tagLayout, Toolbar toolBar, LayoutUserInfoBinding userInfoLayout, TextView userName, ImageView vip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.albumList = albumList;
    this.appbar = appbar;
    this.avatar = avatar;
    this.bgAvatar = bgAvatar;
    this.btnChat = btnChat;
    this.btnEstimate = btnEstimate;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.comment = comment;
    this.distance = distance;
    this.gallery = gallery;
    this.moment = moment;
    this.noAlbum = noAlbum;
    this.noScore = noScore;
    this.scoreList = scoreList;
    this.scrollView = scrollView;
    this.space = space;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
    this.vip = vip;
  }

  /**
   * Abstract, so storing the value and scheduling a refresh of dependent views is left to the
   * concrete binding.
   */
  public abstract void setModel(@Nullable UserEntity model);

  @Nullable
  public UserEntity getModel() {
    // Reads mModel directly; null before any model has been stored.
    return mModel;
  }

  /**
   * Abstract like setModel; the concrete binding decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable UserPageViewModel viewModel);

  @Nullable
  public UserPageViewModel getViewModel() {
    // Returns the stored field as is, with no rebind or null check.
    return mViewModel;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout; DataBindingUtil.getDefaultComponent supplies the app-wide component,
    // which is null when none was set.
    return ViewDataBinding.<ActivityUserHomeBinding>inflateInternal(inflater, R.layout.activity_user_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches the returned root and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  public static ActivityUserHomeBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_user_home.
    return (ActivityUserHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_home);
  }
}
