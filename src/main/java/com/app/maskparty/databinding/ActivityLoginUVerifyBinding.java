/*
 * Exposes the login button and the checkbox of the activity_login_u_verify layout as typed fields.
 * The static factory methods create the binding either by inflating the layout or by wrapping a
 * view already inflated from it, both with the default binding component, and the concrete
 * subclass fills the fields through the constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivityLoginUVerifyBinding extends ViewDataBinding {
  @NonNull public final Button btnLogin;
  /**
   * A CheckBox, so callers can read its checked state from this field.
   */
  @NonNull public final CheckBox checkbox;

  protected ActivityLoginUVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, CheckBox checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
  }

  @NonNull
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_login_u_verify and returns its binding; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityLoginUVerifyBinding>inflateInternal(inflater, R.layout.activity_login_u_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginUVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginUVerifyBinding bind(@NonNull View view) {
    // Reuses an inflated view; the layout id lets the library build the matching binding.
    return (ActivityLoginUVerifyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_u_verify);
  }
}
