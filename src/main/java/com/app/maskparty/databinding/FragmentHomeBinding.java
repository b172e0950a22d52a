/*
 * Gives typed access to the home screen views: a city-choose label, a floating image, a
 * MagicIndicator tab strip, an open-location label and a ViewPager2. The static factories inflate
 * fresh views from the home layout or attach to an existing view. The subclass finds each view and
 * passes it in; callers read the public final fields to wire the indicator, pager and click
 * targets.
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
import androidx.viewpager2.widget.ViewPager2;
import com.app.maskparty.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull public final TextView btnCityChoose;
  @NonNull public final ImageView floatView;
  @NonNull public final MagicIndicator magicIndicator;
  @NonNull public final TextView openLocation;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Parameters follow alphabetical field order, not layout order, so a subclass must pass views in
   * exactly this sequence.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCityChoose, ImageView floatView, MagicIndicator magicIndicator, TextView openLocation, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCityChoose = btnCityChoose;
    this.floatView = floatView;
    this.magicIndicator = magicIndicator;
    this.openLocation = openLocation;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_home using the default binding component; with attachToRoot true the new
    // view is also added to root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached: no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Works only on a view tree inflated from fragment_home; the layout id picks the binding type
    // that is then cast.
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
