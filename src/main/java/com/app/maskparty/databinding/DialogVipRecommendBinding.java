/*
 * Declares typed fields for the dialog_vip_recommend layout: a ViewPager with a PageIndicatorView,
 * a RecyclerView list, two RadioButtons and the onNext button. The inflate overloads create and
 * bind the views from that resource, and bind wraps an already inflated view, each with the
 * default DataBindingComponent. The concrete subclass passes the found views to the protected
 * constructor, which stores them as given.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.app.maskparty.R;
import com.rd.PageIndicatorView;

public abstract class DialogVipRecommendBinding extends ViewDataBinding {
  @NonNull public final Button onNext;
  @NonNull public final PageIndicatorView pageIndicatorView;
  @NonNull public final RadioButton rbAlipay;
  @NonNull public final RadioButton rbWepay;
  @NonNull public final RecyclerView rechargeList;
  @NonNull public final ViewPager viewPager;

  /**
   * Parameters come in alphabetical field order, not layout order, so the subclass must match its
   * slots to the positions here.
   */
  protected DialogVipRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, Button onNext, PageIndicatorView pageIndicatorView, RadioButton rbAlipay, RadioButton rbWepay, RecyclerView rechargeList, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onNext = onNext;
    this.pageIndicatorView = pageIndicatorView;
    this.rbAlipay = rbAlipay;
    this.rbWepay = rbWepay;
    this.rechargeList = rechargeList;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogVipRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogVipRecommendBinding>inflateInternal(inflater, R.layout.dialog_vip_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVipRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  public static DialogVipRecommendBinding bind(@NonNull View view) {
    return (DialogVipRecommendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_recommend);
  }
}
