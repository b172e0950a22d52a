/*
 * Gives typed access to the next button and phone input of the activity_login_by_code layout.
 * Callers create it by inflating that layout or by binding a view already inflated from it; both
 * paths use the default binding component, and the concrete subclass supplies the two views to the
 * constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivityLoginByCodeBinding extends ViewDataBinding {
  @NonNull public final Button btnNext;
  /**
   * Stored as an EditText, so callers read its text directly from this field.
   */
  @NonNull public final EditText etPhone;

  protected ActivityLoginByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, EditText etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etPhone = etPhone;
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id decides which binding class the library returns for this layout.
    return ViewDataBinding.<ActivityLoginByCodeBinding>inflateInternal(inflater, R.layout.activity_login_by_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginByCodeBinding bind(@NonNull View view) {
    // The cast fails if the view did not come from activity_login_by_code.
    return (ActivityLoginByCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_by_code);
  }
}
