/*
 * Gives typed access to the btnClose image of the dialog_real_verify layout. inflate builds and
 * binds the views from that resource, and bind attaches to a view that is already inflated. Both
 * use the default DataBindingComponent, and the subclass passes the found view to the protected
 * constructor.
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

public abstract class DialogRealVerifyBinding extends ViewDataBinding {
  @NonNull public final ImageView btnClose;

  protected DialogRealVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  @NonNull
  public static DialogRealVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogRealVerifyBinding>inflateInternal(inflater, R.layout.dialog_real_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRealVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  public static DialogRealVerifyBinding bind(@NonNull View view) {
    return (DialogRealVerifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_verify);
  }
}
