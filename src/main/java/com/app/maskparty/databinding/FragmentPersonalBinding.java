/*
 * Gives typed access to the personal profile layout's views (app bar, avatars, name, tag and count
 * rows, toolbar and many menu entries) and holds one bindable UserEntity model. The static
 * factories inflate fresh views from fragment_personal or attach to an existing tree. The subclass
 * supplies every view to the protected constructor and implements setModel so that setting a user
 * schedules the layout's bound expressions to rerun. Callers set listeners on the public final
 * fields and push user data through setModel; getModel returns whatever was last set.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull public final AppBarLayout appbar;
  @NonNull public final ImageView avatar;
  @NonNull public final ImageView bgAvatar;
  @NonNull public final TextView btnEdit;
  @NonNull public final LinearLayout btnLikeMe;
  @NonNull public final TextView btnMineScore;
  @NonNull public final TextView btnModifyWechat;
  @NonNull public final ImageView btnMore;
  @NonNull public final LinearLayout btnMyDiamond;
  @NonNull public final LinearLayout btnMyLike;
  @NonNull public final TextView btnMyMoment;
  @NonNull public final TextView btnQuestionFeedback;
  @NonNull public final TextView btnRecharge;
  @NonNull public final TextView btnSetting;
  @NonNull public final TextView btnVerify;
  @NonNull public final LinearLayout nameLayout;
  @NonNull public final LinearLayout numLayout;
  @NonNull public final RelativeLayout rlOnlineService;
  @NonNull public final TextView shareLinkLayout;
  @NonNull public final FlexboxLayout tagLayout;
  @NonNull public final Toolbar toolBar;
  /**
   * Plain View type, so callers can change visibility or background but nothing type-specific.
   */
  @NonNull public final View unReadAdmin;
  @NonNull public final TextView userName;
  /**
   * Bindable model written by the subclass's setModel and read when bindings run; null until a
   * user is set.
   */
  @Bindable protected UserEntity mModel;

  /**
   * Twenty-three views in alphabetical field order, which differs from layout order, so a subclass
   * must pass them in exactly this sequence.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageView avatar, ImageView bgAvatar, TextView btnEdit, LinearLayout btnLikeMe, TextView btnMineScore, TextView btnModifyWechat, ImageView btnMore, LinearLayout btnMyDiamond, LinearLayout btnMyLike, TextView btnMyMoment, TextView btnQuestionFeedback, TextView btnRecharge, TextView btnSetting, TextView btnVerify, LinearLayout nameLayout, LinearLayout numLayout, RelativeLayout rlOnlineService, TextView shareLinkLayout, FlexboxLayout tagLayout, Toolbar toolBar, View unReadAdmin, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avatar = avatar;
    this.bgAvatar = bgAvatar;
    this.btnEdit = btnEdit;
    this.btnLikeMe = btnLikeMe;
    this.btnMineScore = btnMineScore;
    this.btnModifyWechat = btnModifyWechat;
    this.btnMore = btnMore;
    this.btnMyDiamond = btnMyDiamond;
    this.btnMyLike = btnMyLike;
    this.btnMyMoment = btnMyMoment;
    this.btnQuestionFeedback = btnQuestionFeedback;
    this.btnRecharge = btnRecharge;
    this.btnSetting = btnSetting;
    this.btnVerify = btnVerify;
    this.nameLayout = nameLayout;
    this.numLayout = numLayout;
    this.rlOnlineService = rlOnlineService;
    this.shareLinkLayout = shareLinkLayout;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.unReadAdmin = unReadAdmin;
    this.userName = userName;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind;
   * null is accepted.
   */
  public abstract void setModel(@Nullable UserEntity model);

  /**
   * Returns the last model passed to setModel, or null if none was set.
   */
  @Nullable public UserEntity getModel() { return mModel; }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_personal through the default binding component and returns the binding for
    // the new root.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view unattached, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  public static FragmentPersonalBinding bind(@NonNull View view) {
    // The view must come from fragment_personal for the cast to the profile binding to succeed.
    return (FragmentPersonalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_personal);
  }
}
