/*
 * Holds direct references to the four views of a say-hi list row: a square image, a VIP icon and
 * two text views. It declares no bindable variables, so callers fill these views themselves. The
 * static inflate and bind overloads create or attach the binding for R.layout.item_say_hi_list,
 * using DataBindingUtil's default component when none is given.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class ItemSayHiListBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView image;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * The four views are passed in already resolved and kept in final public fields.
   */
  protected ItemSayHiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView image, ImageView ivVip, TextView tvInfo, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivVip = ivVip;
    this.tvInfo = tvInfo;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSayHiListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_say_hi_list and returns its binding.
    return ViewDataBinding.<ItemSayHiListBinding>inflateInternal(inflater, R.layout.item_say_hi_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSayHiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSayHiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root.
    return ViewDataBinding.<ItemSayHiListBinding>inflateInternal(inflater, R.layout.item_say_hi_list, null, false, component);
  }

  public static ItemSayHiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSayHiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_say_hi_list layout for the cast to hold.
    return (ItemSayHiListBinding)bind(component, view, R.layout.item_say_hi_list);
  }
}
