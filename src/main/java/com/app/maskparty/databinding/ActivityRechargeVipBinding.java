/*
 * Gives typed access to eight views of activity_recharge_vip: the back control, a privilege list,
 * two payment radio buttons, the recharge list, the action button, the scroll view and the
 * toolbar. The static inflate methods build the layout through inflateInternal with the default
 * component, and bind attaches to a tree that was already inflated. Every field is supplied once
 * by the subclass constructor and stays fixed for the binding's life.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class ActivityRechargeVipBinding extends ViewDataBinding {
  @NonNull public final TextView btnBack;
  @NonNull public final RecyclerView privilegeList;
  @NonNull public final RadioButton rbAlipay;
  @NonNull public final RadioButton rbWepay;
  @NonNull public final RecyclerView rechargeList;
  @NonNull public final Button registerVip;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final LinearLayout toolbar;

  /**
   * The subclass passes the views in slot order 1 to 8, so this parameter order must stay aligned
   * with its casts.
   */
  protected ActivityRechargeVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBack, RecyclerView privilegeList, RadioButton rbAlipay, RadioButton rbWepay, RecyclerView rechargeList, Button registerVip, NestedScrollView scrollView, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.privilegeList = privilegeList;
    this.rbAlipay = rbAlipay;
    this.rbWepay = rbWepay;
    this.rechargeList = rechargeList;
    this.registerVip = registerVip;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Always inflates activity_recharge_vip; the caller chooses only the parent and whether to
   * attach.
   */
  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityRechargeVipBinding>inflateInternal(inflater, R.layout.activity_recharge_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  public static ActivityRechargeVipBinding bind(@NonNull View view) {
    // Only valid for a tree inflated from activity_recharge_vip, since the result is cast to this
    // type.
    return (ActivityRechargeVipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recharge_vip);
  }
}
