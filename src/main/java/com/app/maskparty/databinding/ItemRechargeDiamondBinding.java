/*
 * Declares the typed holder for the item_recharge_diamond layout, which exposes no view fields and
 * only a bindable RechargeEntity named entity. A concrete subclass implements setEntity, and
 * getEntity returns the last stored value. The inflate overloads build a new tree from
 * R.layout.item_recharge_diamond, under an optional parent or with none, and the bind overloads
 * wrap an existing tree. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.RechargeEntity;

public abstract class ItemRechargeDiamondBinding extends ViewDataBinding {
  /**
   * Null until setEntity runs in the concrete subclass.
   */
  @Bindable
  protected RechargeEntity mEntity;

  /**
   * Passes no views, because this binding keeps no view references.
   */
  protected ItemRechargeDiamondBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEntity(@Nullable RechargeEntity entity);

  @Nullable
  public RechargeEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root right away; when it is false,
    // root only supplies layout params.
    return ViewDataBinding.<ItemRechargeDiamondBinding>inflateInternal(inflater, R.layout.item_recharge_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<ItemRechargeDiamondBinding>inflateInternal(inflater, R.layout.item_recharge_diamond, null, false, component);
  }

  public static ItemRechargeDiamondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeDiamondBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from item_recharge_diamond and narrows the base-class result
    // to this type.
    return (ItemRechargeDiamondBinding)bind(component, view, R.layout.item_recharge_diamond);
  }
}
