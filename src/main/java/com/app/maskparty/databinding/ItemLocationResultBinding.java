/*
 * Abstract binding for a location result row. It holds a check ImageView and title and subtitle
 * TextViews found by id, with static factories that inflate item_location_result or bind a view
 * already built from it. No bindable variables are declared, so callers fill these views directly.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ItemLocationResultBinding extends ViewDataBinding {
  /**
   * Exposed to callers; this class never changes its visibility or its image.
   */
  @NonNull public final ImageView imageCheck;
  @NonNull public final TextView textTitle;
  @NonNull public final TextView textTitleSub;

  protected ItemLocationResultBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageCheck, TextView textTitle, TextView textTitleSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCheck = imageCheck;
    this.textTitle = textTitle;
    this.textTitleSub = textTitleSub;
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, adding the view is left to the
    // caller.
    return ViewDataBinding.<ItemLocationResultBinding>inflateInternal(inflater, R.layout.item_location_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLocationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemLocationResultBinding bind(@NonNull View view) {
    // For a view inflated from item_location_result.
    return (ItemLocationResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_location_result);
  }
}
