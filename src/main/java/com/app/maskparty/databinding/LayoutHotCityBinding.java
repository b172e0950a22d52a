/*
 * Typed holder for the hot-city layout, exposing the current-city text, the hot-city text and a
 * flex layout as final fields. It declares no variables. The static inflate overloads create the
 * layout_hot_city tree with its binding, and bind wraps an existing one.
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
import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutHotCityBinding extends ViewDataBinding {
  @NonNull public final TextView current;
  @NonNull public final FlexboxLayout flexLayout;
  @NonNull public final TextView hotCity;

  protected LayoutHotCityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView current, FlexboxLayout flexLayout, TextView hotCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.current = current;
    this.flexLayout = flexLayout;
    this.hotCity = hotCity;
  }

  @NonNull
  public static LayoutHotCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root.
    return ViewDataBinding.<LayoutHotCityBinding>inflateInternal(inflater, R.layout.layout_hot_city, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHotCityBinding bind(@NonNull View view) {
    // Expects the root of a layout_hot_city layout.
    return (LayoutHotCityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hot_city);
  }
}
