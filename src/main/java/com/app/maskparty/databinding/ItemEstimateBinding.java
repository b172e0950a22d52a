/*
 * Abstract binding for the estimate row layout. It exposes four views found by id (avatar, name,
 * date and the scoreList RecyclerView) and offers static factories that inflate item_estimate or
 * bind an existing view. It declares no bindable variables, so callers fill the views directly.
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
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class ItemEstimateBinding extends ViewDataBinding {
  @NonNull public final ImageView avatar;
  @NonNull public final TextView date;
  @NonNull public final TextView name;
  /**
   * Exposed as a field; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull public final RecyclerView scoreList;

  protected ItemEstimateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView date, TextView name, RecyclerView scoreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.name = name;
    this.scoreList = scoreList;
  }

  @NonNull
  public static ItemEstimateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ItemEstimateBinding>inflateInternal(inflater, R.layout.item_estimate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEstimateBinding bind(@NonNull View view) {
    // Works on a view already inflated from item_estimate; the cast holds only for that layout.
    return (ItemEstimateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_estimate);
  }
}
