/*
 * Shows a diamond recharge screen that loads the products and allowed payment methods from the
 * server, lets the user pick one product and one payment method, and then creates an order through
 * PayViewModel. The adapter keeps the chosen row index in defaultPosition, and startPay reads it
 * to find the product. Payment success is not taken from the order call. Instead, a local
 * broadcast receiver is registered in renderUI and unregistered in onDestroy, and it closes the
 * screen with RESULT_OK.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend
import com.app.maskparty.databinding.ActivityRechargeDiamondBinding
import com.app.maskparty.databinding.ItemRechargeDiamondBinding
import com.app.maskparty.entity.RechargeEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.utils.ColorUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.PayViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RechargeDiamondActivity : ParentActivity<ActivityRechargeDiamondBinding>(R.layout.activity_recharge_diamond) {

    private val payViewModel by lazy { ViewModelProvider(this)[PayViewModel::class.java] }
    /**
     * Finishes with RESULT_OK only for paySuccessAction, which is also the only action its
     * IntentFilter admits.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == PayViewModel.paySuccessAction){
                    this@RechargeDiamondActivity.setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
    lateinit var rechargeAdapter: RechargeListAdapter
    override fun renderUI() {
        setTranslucentStatus(this)

        // Must stay paired with the unregisterReceiver call in onDestroy, or the receiver outlives
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter(PayViewModel.paySuccessAction)
        )

        // Fade the toolbar background in over the first 150px of scrolling
        bindingView.scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, y: Int, _: Int, _: Int ->

            var alpha = y.toFloat() / 150
            // Alpha grows linearly and is capped at 1. For example, y=75 gives 0.5 (half tint),
            // while y=300 clamps to 1 (fully opaque).
            if (alpha > 1) alpha = 1f
            val scrollColor =
                ColorUtils.transitionColor("#00100f0e", "#FF100f0e", alpha)
            bindingView.toolbar.setBackgroundColor(Color.parseColor(scrollColor))

        }


        bindingView.rechargeList.addItemDecoration(MarginDecoration(UIUtils.dp2px(this, 12f)))
        rechargeAdapter = RechargeListAdapter()
        bindingView.rechargeList.setAdapter(rechargeAdapter)
        // Runs the request off the main thread behind a progress indicator. It is disposed at
        // ON_DESTROY so the callback never touches views of a destroyed activity.
        with(ApiExtend) {
            Api.instance.diamondProducts().doInBackground()
                .showProgress(this@RechargeDiamondActivity)
        }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it.isOk) {
                    // Set before the items so that convert finds the server's default row and
                    // marks it as selected.
                    rechargeAdapter.defaultPosition = it.data.default
                    rechargeAdapter.setNewInstance(it.data.products.toMutableList())
                    // Code 0 in pay_list shows the Alipay option and code 1 shows WeChat. Neither
                    // view is made visible anywhere else here.
                    if (it.data.pay_list.contains(0)) {
                        bindingView.rbAlipay.visibility = View.VISIBLE
                    }
                    if (it.data.pay_list.contains(1)) {
                        bindingView.rbWepay.visibility = View.VISIBLE
                    }
                    // A type of 1 preselects WeChat. Otherwise the checked state is left as it
                    // was.
                    if (it.data.type==1){
                        bindingView.rbWepay.isChecked = true
                    }
                } else {
                    ToastUtils.show("获取商品信息失败")
                }
            }

        bindingView.btnBack.setOnClickListener {
            onBackPressed()
        }
        bindingView.registerVip.setOnClickListener {
            startPay()
        }
    }


    private fun startPay() {


        val defaultPosition = rechargeAdapter.defaultPosition

        // Maps the checked radio button to the order's payment code: Alipay sends "4", WeChat
        // sends "1", and none checked gives an empty string.
        val payType = when {
            bindingView.rbAlipay.isChecked -> "4"
            bindingView.rbWepay.isChecked -> "1"
            else -> ""
        }
        if (payType.isEmpty()) {
            ToastUtils.show("请选择支付方式")
            return
        }
        // Avoids calling getItem on an empty list, for example when the product request failed.
        if (rechargeAdapter.itemCount == 0) return

        val selectedProduct = rechargeAdapter.getItem(defaultPosition)

        // The subscribe body is empty. The screen only closes when the success broadcast reaches
        // receiver.
        payViewModel.orderCreate(this, selectedProduct.id.toString(), "1",payType)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
            }


    }
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
    class RechargeListAdapter : BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_diamond),
        OnItemClickListener {

        /**
         * Index of the selected row. It starts as the server default and is then updated by taps.
         */
        var defaultPosition = 0

        private var currentView: View? = null

        init {
            setOnItemClickListener(this)
        }

        /**
         * Returns the same item that startPay fetches with getItem(defaultPosition).
         */
        fun getSelectedProduct() = getItem(defaultPosition)

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Clears the highlight on the previously tapped view before marking the new one, so
            // one row at a time is selected.
            currentView?.isSelected = false
            currentView = view
            view.isSelected = true
            defaultPosition = position
        }


        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            val binding: ItemRechargeDiamondBinding = DataBindingUtil.bind(holder.itemView)!!
            binding.entity = item
            // Simulates a tap on the default row as it binds, so onItemClick highlights it and
            // records it as currentView.
            if (holder.adapterPosition == defaultPosition) {
                holder.itemView.performClick()
            }
        }
    }
}
