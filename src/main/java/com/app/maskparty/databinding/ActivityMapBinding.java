/*
 * Gives typed access to the back text, map view, subtitle and title of the activity_map layout. A
 * binding comes from inflating that layout or from binding an existing view inflated from it;
 * every path uses the default binding component, and the concrete subclass passes the four views
 * to the constructor.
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
import com.amap.api.maps2d.MapView;
import com.app.maskparty.R;

public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull public final TextView btnBack;
  /**
   * The map view is held here; its lifecycle calls stay with whoever owns the binding.
   */
  @NonNull public final MapView map;
  @NonNull public final TextView subTitle;
  @NonNull public final TextView title;

  /**
   * Argument order matches the slot order used by the implementation.
   */
  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBack, MapView map, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.map = map;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Builds the view tree and the binding in one step; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding bind(@NonNull View view) {
    // Needs a view whose layout is activity_map, otherwise the cast fails.
    return (ActivityMapBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_map);
  }
}
