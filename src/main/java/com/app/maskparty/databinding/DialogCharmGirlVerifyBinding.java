/*
 * Exposes the close image and the onNext button of the dialog_charm_girl_verify layout as typed
 * fields. The inflate overloads build the views from that layout and bind them, and bind wraps an
 * already inflated view. All three use the default DataBindingComponent, and the subclass passes
 * the found views to the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class DialogCharmGirlVerifyBinding extends ViewDataBinding {
  @NonNull public final ImageView btnClose;
  @NonNull public final Button onNext;

  protected DialogCharmGirlVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, Button onNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.onNext = onNext;
  }

  @NonNull
  public static DialogCharmGirlVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCharmGirlVerifyBinding>inflateInternal(inflater, R.layout.dialog_charm_girl_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCharmGirlVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static DialogCharmGirlVerifyBinding bind(@NonNull View view) {
    return (DialogCharmGirlVerifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_charm_girl_verify);
  }
}
