/*
 * Declares the typed view holder for the item_moment layout, with twelve non-null view references
 * and one bindable MomentEntity named model. A concrete subclass receives the views through the
 * constructor and implements setModel, which drives what the row shows. getModel only returns the
 * last value stored in mModel. The static inflate overloads build a new view tree from
 * R.layout.item_moment, and the bind overloads wrap a tree that already exists; the overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;
import com.app.maskparty.entity.MomentEntity;

public abstract class ItemMomentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final TextView dist;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView userName;

  /**
   * Holds the moment shown by this row and is written by setModel, so reading it before the first
   * setModel gives null.
   */
  @Bindable
  protected MomentEntity mModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks, and the view
   * arguments must arrive in the same order as the fields they fill.
   */
  protected ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView albumList, ImageView avatar, ImageButton btnChat, TextView cityName,
      TextView content, TextView createTime, ImageButton delete, TextView dist, ImageView ivCert,
      ImageView ivVip, TextView likeNum, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumList = albumList;
    this.avatar = avatar;
    this.btnChat = btnChat;
    this.cityName = cityName;
    this.content = content;
    this.createTime = createTime;
    this.delete = delete;
    this.dist = dist;
    this.ivCert = ivCert;
    this.ivVip = ivVip;
    this.likeNum = likeNum;
    this.userName = userName;
  }

  public abstract void setModel(@Nullable MomentEntity model);

  @Nullable
  public MomentEntity getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root gets no parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree already inflated from item_moment, so no new views are created, and the
    // cast narrows the base-class result to this type.
    return (ItemMomentBinding)bind(component, view, R.layout.item_moment);
  }
}
