/*
 * Gives typed access to the views of the activity_send_location layout: a close TextView, a
 * "current" TextView, an action FrameLayout, a RecyclerView list and a 2D MapView from the
 * imported map library. The static inflate and bind methods go through ViewDataBinding, which
 * builds the concrete binding for this layout and hands the located views to the protected
 * constructor, so screens read these final fields instead of searching the view tree.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps2d.MapView;
import com.app.maskparty.R;

public abstract class ActivitySendLocationBinding extends ViewDataBinding {
  @NonNull public final TextView btnClose;
  @NonNull public final TextView current;
  @NonNull public final FrameLayout flActionBtn;
  @NonNull public final RecyclerView locationList;
  @NonNull public final MapView map;

  /**
   * The views arrive already cast, in the same order as the fields; _localFieldCount sets how many
   * observable slots ViewDataBinding keeps for this binding.
   */
  protected ActivitySendLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnClose, TextView current, FrameLayout flActionBtn, RecyclerView locationList, MapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.current = current;
    this.flActionBtn = flActionBtn;
    this.locationList = locationList;
    this.map = map;
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<ActivitySendLocationBinding>inflateInternal(inflater, R.layout.activity_send_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent at all, the root view gets no parent layout parameters and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  public static ActivitySendLocationBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_send_location.
    return (ActivitySendLocationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_send_location);
  }
}
