/*
 * Binding holder for the VIP recommend dialog layout; it exposes no views or variables, only the
 * root through the base class. inflate creates the vip_recommend_dialog tree and bind wraps an
 * existing root.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class VipRecommendDialogBinding extends ViewDataBinding {

  protected VipRecommendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VipRecommendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component and adds the tree to root only when attachToRoot
    // is true.
    return ViewDataBinding.<VipRecommendDialogBinding>inflateInternal(inflater, R.layout.vip_recommend_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VipRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipRecommendDialogBinding bind(@NonNull View view) {
    // Expects the root of a vip_recommend_dialog layout.
    return (VipRecommendDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vip_recommend_dialog);
  }
}
