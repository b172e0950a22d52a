/*
 * Binds the activity_my_estimate layout, which exposes no views with ids, so the binding only ties
 * a view tree to its layout. The static methods inflate the layout or wrap an existing view from
 * it, both with the default binding component.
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

public abstract class ActivityMyEstimateBinding extends ViewDataBinding {

  /**
   * No view fields are taken, only the base arguments.
   */
  protected ActivityMyEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMyEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding of a freshly inflated tree; attachToRoot controls whether it joins root.
    return ViewDataBinding.<ActivityMyEstimateBinding>inflateInternal(inflater, R.layout.activity_my_estimate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityMyEstimateBinding bind(@NonNull View view) {
    // The view must come from activity_my_estimate for the cast to hold.
    return (ActivityMyEstimateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_estimate);
  }
}
