/*
 * Binding for activity_sex_select that exposes no view fields; the class only offers static
 * inflate and bind entry points that defer to ViewDataBinding and return the concrete binding for
 * that layout.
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

public abstract class ActivitySexSelectBinding extends ViewDataBinding {

  /**
   * Receives no views, since the layout maps none to fields.
   */
  protected ActivitySexSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySexSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySexSelectBinding>inflateInternal(inflater, R.layout.activity_sex_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivitySexSelectBinding bind(@NonNull View view) {
    return (ActivitySexSelectBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sex_select);
  }
}
