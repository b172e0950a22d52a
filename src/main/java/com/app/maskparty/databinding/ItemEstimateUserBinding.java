/*
 * Abstract binding for the user rating row. It exposes the name TextView and a RatingBar found by
 * id, with static factories that inflate item_estimate_user or bind an existing view. No bindable
 * variables are declared, so callers set the text and the rating themselves.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ItemEstimateUserBinding extends ViewDataBinding {
  @NonNull public final TextView name;
  /**
   * This class sets no rating, step size or listener on it.
   */
  @NonNull public final RatingBar ratingBar;

  protected ItemEstimateUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public static ItemEstimateUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, adding the view is left to the
    // caller.
    return ViewDataBinding.<ItemEstimateUserBinding>inflateInternal(inflater, R.layout.item_estimate_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEstimateUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static ItemEstimateUserBinding bind(@NonNull View view) {
    // Expects a view inflated from item_estimate_user.
    return (ItemEstimateUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_estimate_user);
  }
}
