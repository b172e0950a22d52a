/*
 * Binds the activity_my_like layout, which has no views with ids, so the binding only links a view
 * tree to its layout. Callers inflate through either inflate overload or wrap an existing view
 * with bind, all with the default binding component.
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

public abstract class ActivityMyLikeBinding extends ViewDataBinding {

  /**
   * Takes no view references, only the base arguments.
   */
  protected ActivityMyLikeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMyLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id selects the binding class; attachToRoot decides whether the new tree joins
    // root.
    return ViewDataBinding.<ActivityMyLikeBinding>inflateInternal(inflater, R.layout.activity_my_like, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  public static ActivityMyLikeBinding bind(@NonNull View view) {
    // The cast assumes a view inflated from activity_my_like.
    return (ActivityMyLikeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_like);
  }
}
