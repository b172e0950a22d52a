/*
 * Exposes the image view of the dialog_tip_center layout. inflate creates and binds the views from
 * that resource, and bind wraps an already inflated view. Each goes through the default
 * DataBindingComponent, and the subclass passes the found view to the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class DialogTipCenterBinding extends ViewDataBinding {
  @NonNull public final ImageView image;

  protected DialogTipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static DialogTipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogTipCenterBinding>inflateInternal(inflater, R.layout.dialog_tip_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and without attaching it, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  public static DialogTipCenterBinding bind(@NonNull View view) {
    return (DialogTipCenterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_tip_center);
  }
}
