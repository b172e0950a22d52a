/*
 * Declares the typed holder for the item_recharge_banner layout, with an image, a title and a
 * subtitle view, plus one bindable VipRecommendDialog.BannerEntity named entity. The concrete
 * subclass implements setEntity to refresh the views, and getEntity returns the last stored value.
 * The inflate overloads create a new tree from R.layout.item_recharge_banner and the bind
 * overloads wrap an existing one; the overloads without a component argument forward the default
 * component.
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
import com.app.maskparty.ui.dialog.VipRecommendDialog;

public abstract class ItemRechargeBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Null until setEntity is called; the concrete binding then writes the entity's title and
   * subtitle.
   */
  @Bindable
  protected VipRecommendDialog.BannerEntity mEntity;

  /**
   * The views arrive in field order: image, then subTitle, then title.
   */
  protected ItemRechargeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setEntity(@Nullable VipRecommendDialog.BannerEntity entity);

  @Nullable
  public VipRecommendDialog.BannerEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new tree is not added
    // to it.
    return ViewDataBinding.<ItemRechargeBannerBinding>inflateInternal(inflater, R.layout.item_recharge_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the inflated root has no parent layout params until the caller adds
    // it.
    return ViewDataBinding.<ItemRechargeBannerBinding>inflateInternal(inflater, R.layout.item_recharge_banner, null, false, component);
  }

  public static ItemRechargeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from item_recharge_banner instead of creating one.
    return (ItemRechargeBannerBinding)bind(component, view, R.layout.item_recharge_banner);
  }
}
