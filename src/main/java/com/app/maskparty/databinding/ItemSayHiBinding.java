/*
 * Exposes the views of a say-hi row (avatar, verification icon, message, time and user name) and a
 * bindable SayHiUserItemEntity model that a subclass applies to them. The static inflate and bind
 * overloads create or attach the binding for R.layout.item_say_hi. The shorter forms supply
 * DataBindingUtil's default component.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.SayHiUserItemEntity;

public abstract class ItemSayHiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @Bindable
  protected SayHiUserItemEntity mModel;

  /**
   * Each view is handed in already resolved and stored in a final field, so it is fixed for the
   * binding's life.
   */
  protected ItemSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView ivVerify, TextView message, TextView time, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ivVerify = ivVerify;
    this.message = message;
    this.time = time;
    this.userName = userName;
  }

  /**
   * Implementations store the model and schedule a rebind; getModel returns the last value set,
   * possibly null.
   */
  public abstract void setModel(@Nullable SayHiUserItemEntity model);

  @Nullable
  public SayHiUserItemEntity getModel() {
    return mModel;
  }

  @NonNull
  public static ItemSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_say_hi and returns the binding created for it.
    return ViewDataBinding.<ItemSayHiBinding>inflateInternal(inflater, R.layout.item_say_hi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach; the caller places the returned root.
    return ViewDataBinding.<ItemSayHiBinding>inflateInternal(inflater, R.layout.item_say_hi, null, false, component);
  }

  public static ItemSayHiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_say_hi layout so that the cast receives a binding of
    // this type.
    return (ItemSayHiBinding)bind(component, view, R.layout.item_say_hi);
  }
}
