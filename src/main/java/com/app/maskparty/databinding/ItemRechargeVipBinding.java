/*
 * Declares the public side of the VIP recharge item: five view references that callers can use
 * directly, and a bindable RechargeEntity slot whose setter a subclass must supply. The static
 * inflate overloads build the layout from R.layout.item_recharge_vip, with or without a parent.
 * The bind overloads attach to a view that has already been inflated. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.ui.view.OriginPriceTextView;
import com.app.maskparty.ui.view.PriceTextView;

public abstract class ItemRechargeVipBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final OriginPriceTextView originalPrice;

  @NonNull
  public final PriceTextView price;

  @Bindable
  protected RechargeEntity mEntity;

  /**
   * The views arrive already looked up, in this parameter order; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected ItemRechargeVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FrameLayout container, TextView desc, OriginPriceTextView originalPrice,
      PriceTextView price) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.desc = desc;
    this.originalPrice = originalPrice;
    this.price = price;
  }

  /**
   * Implementations store the entity and schedule a rebind; getEntity returns whatever was last
   * stored, possibly null.
   */
  public abstract void setEntity(@Nullable RechargeEntity entity);

  @Nullable
  public RechargeEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is required here. With attachToRoot false, it only supplies layout parameters for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<ItemRechargeVipBinding>inflateInternal(inflater, R.layout.item_recharge_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<ItemRechargeVipBinding>inflateInternal(inflater, R.layout.item_recharge_vip, null, false, component);
  }

  public static ItemRechargeVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an item_recharge_vip layout so that a binding of this
    // type is produced.
    return (ItemRechargeVipBinding)bind(component, view, R.layout.item_recharge_vip);
  }
}
