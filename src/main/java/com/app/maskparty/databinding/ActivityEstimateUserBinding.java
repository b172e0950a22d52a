/*
 * Gives typed access to the single recycler view in the activity_estimate_user layout, either by
 * inflating that layout or by wrapping a view already inflated from it. Both inflate overloads end
 * in the library's inflateInternal with the default binding component, while bind goes through the
 * base class lookup; a concrete subclass supplies the view reference to the constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class ActivityEstimateUserBinding extends ViewDataBinding {
  @NonNull public final RecyclerView scoreList;

  protected ActivityEstimateUserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView scoreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreList = scoreList;
  }

  @NonNull
  public static ActivityEstimateUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout resource tells the library which binding implementation to build; when
    // attachToRoot is true the new view is added to root.
    return ViewDataBinding.<ActivityEstimateUserBinding>inflateInternal(inflater, R.layout.activity_estimate_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEstimateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with false creates the view detached, so no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  public static ActivityEstimateUserBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_estimate_user, since that layout id
    // selects the binding class returned.
    return (ActivityEstimateUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_estimate_user);
  }
}
