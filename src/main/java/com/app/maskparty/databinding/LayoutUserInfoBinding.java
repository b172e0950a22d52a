/*
 * Typed holder for the user-info layout: the height, weight, job and hiddenWx texts, the unlock
 * container and the unlock button, plus a bindable UserEntity model. The subclass's setModel
 * stores the model and triggers a rebind that fills the four texts. No binding expression writes
 * to the unlock views; they are only exposed here. The static methods inflate layout_user_info or
 * bind an existing view.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public abstract class LayoutUserInfoBinding extends ViewDataBinding {
  @NonNull public final TextView btnUnlock;
  @NonNull public final TextView height;
  @NonNull public final TextView hiddenWx;
  @NonNull public final TextView job;
  @NonNull public final LinearLayout unlockLayout;
  @NonNull public final TextView weight;
  /**
   * Null until setModel is called, and read back through getModel.
   */
  @Bindable protected UserEntity mModel;

  protected LayoutUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnUnlock, TextView height, TextView hiddenWx, TextView job, LinearLayout unlockLayout, TextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlock = btnUnlock;
    this.height = height;
    this.hiddenWx = hiddenWx;
    this.job = job;
    this.unlockLayout = unlockLayout;
    this.weight = weight;
  }

  public abstract void setModel(@Nullable UserEntity model);

  @Nullable public UserEntity getModel() { return mModel; }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutUserInfoBinding>inflateInternal(inflater, R.layout.layout_user_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutUserInfoBinding bind(@NonNull View view) {
    // Expects the root of a layout_user_info layout.
    return (LayoutUserInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_user_info);
  }
}
