/*
 * Declares the typed holder for the item_my_like layout, with references to the avatar image, the
 * delete button and the user name text, plus one bindable UserEntity named model. The concrete
 * subclass fills the three views through the constructor and implements setModel to refresh them,
 * and getModel returns whatever was last stored. The inflate overloads build a new tree from
 * R.layout.item_my_like and the bind overloads wrap an existing one; the overloads without a
 * component argument use the default component.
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

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public abstract class ItemMyLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView userName;

  /**
   * Null until setModel runs; the concrete executeBindings then pushes null url and name to the
   * views.
   */
  @Bindable
  protected UserEntity mModel;

  /**
   * The views are passed in the same order as the fields they fill.
   */
  protected ItemMyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageButton btnDelete, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnDelete = btnDelete;
    this.userName = userName;
  }

  public abstract void setModel(@Nullable UserEntity model);

  @Nullable
  public UserEntity getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root is not
    // added to it.
    return ViewDataBinding.<ItemMyLikeBinding>inflateInternal(inflater, R.layout.item_my_like, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ItemMyLikeBinding>inflateInternal(inflater, R.layout.item_my_like, null, false, component);
  }

  public static ItemMyLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyLikeBinding)bind(component, view, R.layout.item_my_like);
  }
}
