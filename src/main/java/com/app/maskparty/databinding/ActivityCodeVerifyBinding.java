/*
 * Holds the code verification layout's countdown label, code input, phone number label and retry
 * label as final fields, set once from ActivityCodeVerifyBindingImpl. The static inflate methods
 * create that layout with the default binding component, and bind() adopts a tree already inflated
 * from it.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.ui.view.CodeEditText;

public abstract class ActivityCodeVerifyBinding extends ViewDataBinding {
  @NonNull public final TextView countDown;
  @NonNull public final CodeEditText editSolid;
  @NonNull public final TextView phoneNum;
  @NonNull public final TextView retry;

  /**
   * Parameters arrive in the same order the fields are declared. ActivityCodeVerifyBindingImpl
   * passes the view from slot 1 first and the one from slot 4 last, with 0 observed fields.
   */
  protected ActivityCodeVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countDown, CodeEditText editSolid, TextView phoneNum, TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDown = countDown;
    this.editSolid = editSolid;
    this.phoneNum = phoneNum;
    this.retry = retry;
  }

  @NonNull
  public static ActivityCodeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCodeVerifyBinding>inflateInternal(inflater, R.layout.activity_code_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodeVerifyBinding bind(@NonNull View view) {
    return (ActivityCodeVerifyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_code_verify);
  }
}
