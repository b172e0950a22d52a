/*
 * Wraps the upload-add item layout, whose only referenced view is the square image exposed as
 * btnUploadAdd; there is no bindable variable. The static inflate overloads create the layout from
 * R.layout.item_upload_add, with or without a parent. The bind overloads attach to an existing
 * root. Overloads without a component use DataBindingUtil's default.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class ItemUploadAddBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView btnUploadAdd;

  /**
   * The single view arrives already resolved and is stored once in a final field.
   */
  protected ItemUploadAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView btnUploadAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUploadAdd = btnUploadAdd;
  }

  @NonNull
  public static ItemUploadAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the inflated item.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_upload_add and returns the binding created for it.
    return ViewDataBinding.<ItemUploadAddBinding>inflateInternal(inflater, R.layout.item_upload_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUploadAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root.
    return ViewDataBinding.<ItemUploadAddBinding>inflateInternal(inflater, R.layout.item_upload_add, null, false, component);
  }

  public static ItemUploadAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_upload_add layout so the cast receives this binding
    // type.
    return (ItemUploadAddBinding)bind(component, view, R.layout.item_upload_add);
  }
}
