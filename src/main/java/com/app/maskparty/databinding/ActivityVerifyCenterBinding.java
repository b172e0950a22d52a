/*
 * Holds the views of the verify-center screen and an observable variable that a subclass binds
 * through setObservable. The static inflate and bind methods create or attach the binding; the
 * overloads without a component pass DataBindingUtil's default component and otherwise do the same
 * work.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.R;
import com.app.maskparty.viewmodel.VerifyCenterViewObservable;

public abstract class ActivityVerifyCenterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final RecyclerView jobList;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected VerifyCenterViewObservable mObservable;

  protected ActivityVerifyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, EditText etDesc, EditText etWechat, RecyclerView jobList, TextView tvHeight,
      TextView tvJob, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.etDesc = etDesc;
    this.etWechat = etWechat;
    this.jobList = jobList;
    this.tvHeight = tvHeight;
    this.tvJob = tvJob;
    this.tvWeight = tvWeight;
  }

  /**
   * Implemented by the concrete subclass, which stores the value and schedules a rebind of the
   * views that read it.
   */
  public abstract void setObservable(@Nullable VerifyCenterViewObservable observable);

  @Nullable
  public VerifyCenterViewObservable getObservable() {
    return mObservable;
  }

  /**
   * Inflates R.layout.activity_verify_center into parent; attachToParent decides whether the root
   * is added to parent or only uses its layout parameters.
   */
  @NonNull
  public static ActivityVerifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyCenterBinding>inflateInternal(inflater, R.layout.activity_verify_center, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVerifyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyCenterBinding>inflateInternal(inflater, R.layout.activity_verify_center, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.activity_verify_center; the cast assumes the view
   * came from that layout.
   */
  public static ActivityVerifyCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVerifyCenterBinding)bind(component, view, R.layout.activity_verify_center);
  }
}
