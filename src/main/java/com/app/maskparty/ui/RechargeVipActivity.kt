/*
 * Shows a VIP purchase screen with a static privilege grid, a toolbar that fades in on scroll, a
 * product list loaded from Api.instance.orderProducts, payment radios revealed per the server's
 * pay_list, and a button that creates an order through PayViewModel. renderUI registers a local
 * receiver for PayViewModel.paySuccessAction, and onDestroy unregisters it. When that broadcast
 * arrives, the screen finishes. RechargeListAdapter keeps the chosen row index in defaultPosition,
 * and startPay reads the product at that index through selectedProduct.
 */
package com.app.maskparty.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityRechargeVipBinding
import com.app.maskparty.databinding.ItemRechargeVipBinding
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

import kotlin.Triple

class RechargeVipActivity : ParentActivity<ActivityRechargeVipBinding>(R.layout.activity_recharge_vip, null) {

    private val payViewModel:  PayViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }

    lateinit var rechargeAdapter: RechargeListAdapter

    /**
     * Finishes the activity on a payment-success broadcast; the IntentFilter already limits
     * delivery to paySuccessAction, so the action check only repeats it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if(intent.action ==PayViewModel.paySuccessAction){
                    finish()
                }
            }
        }
    }

    override fun renderUI() {
        setTranslucentStatus(this)

        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(PayViewModel.paySuccessAction))

        bindingView.privilegeList.adapter = VipPrivilegeAdapter(buildPrivilegeData())
        bindingView.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val ratio = scrollY.div(150f)
            var alpha  = if (ratio > 1f) 1f else ratio

            // Both colours share the same RGB, so only the alpha channel changes between fully
            // transparent and opaque.
            val toolbarBgColor = ColorUtils.transitionColor("#00100f0e", "#FF100f0e", alpha)
            bindingView.toolbar.setBackgroundColor(Color.parseColor(toolbarBgColor))

        }
        bindingView.rechargeList.addItemDecoration(
            MarginDecoration(UIUtils.dp2px(this, 12f))
        )
        rechargeAdapter = RechargeListAdapter()
        bindingView.rechargeList.adapter = rechargeAdapter

        // Auto-disposed at ON_DESTROY so the result callback never runs against a destroyed
        // activity.
        Api.instance.orderProducts()
            .doInBackground()
            .showProgress(this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it.isOk()) {
                    // Must be set before setNewInstance, because convert compares each row with
                    // defaultPosition while binding and auto-clicks the matching one.
                    rechargeAdapter.defaultPosition = it.data.default
                    rechargeAdapter.setNewInstance(it.data.products.toMutableList())
                    // Code 0 reveals the Alipay option and code 1 the WeChat option; an option
                    // missing from pay_list keeps whatever visibility the layout gives it.
                    if (it.data.pay_list.contains(0)) {
                        bindingView.rbAlipay.visibility = View.VISIBLE
                    }
                    if (it.data.pay_list.contains(1)) {
                        bindingView.rbWepay.visibility = View.VISIBLE
                    }

                    // Type 1 preselects WeChat; any other value leaves the layout's checked state
                    // as it is.
                    if (it.data.type == 1) {
                        bindingView.rbWepay.isChecked = true
                    }
                } else {
                    ToastUtils.show("获取充值信息失败")
                }
            }

        bindingView.btnBack.setOnClickListener { finish() }
        bindingView.registerVip.setOnClickListener { startPay() }
    }

    private fun startPay() {


        // Alipay wins if both radios report checked; if neither is checked, payType stays empty
        // and is still passed to orderCreate.
        var payType = ""

        when {
            bindingView.rbAlipay.isChecked -> {
                payType = "4" //支付宝
            }
            bindingView.rbWepay.isChecked -> {
                payType = "1"
            }
        }

        // Does nothing when the list is empty, since selectedProduct is then null; the
        // subscription ignores the result, and this screen closes only through the
        // paySuccessAction broadcast.
        rechargeAdapter.selectedProduct?.let {
            payViewModel.orderCreate(this, it.id.toString(), "0", payType)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe{

                }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Each Triple is (label, description, drawable resource), read in that order by
     * VipPrivilegeAdapter.convert.
     */
    private fun buildPrivilegeData(): MutableList<Triple<String, String, Int>> {
        return mutableListOf<Triple<String, String, Int>>().apply {
            add(Triple("解锁微信", "每天10个", R.mipmap.vip_chat))
            add(Triple("无限畅聊", "每天10个", R.mipmap.vip_chat2))
            add(Triple("阅后即焚", "时间更长", R.mipmap.vip_hot))
            add(Triple("尊贵身份", "专属标识", R.mipmap.vip_crown))
            add(Triple("个人身份", "安全保密", R.mipmap.vip_lock))
            add(Triple("更多特权", "敬请期待", R.mipmap.vip_diamond_icon))
        }
    }

    class VipPrivilegeAdapter(data: MutableList<Triple<String, String, Int>>)
        : BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(R.layout.item_vip_privilege, data) {
        override fun convert(holder: BaseViewHolder, item: Triple<String, String, Int>) {
            holder.getView<TextView>(R.id.name).apply {
                // The icon is placed above the label as the top compound drawable, using the
                // item's resource id.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this@VipPrivilegeAdapter.context.resources.getDrawable(item.third, this@VipPrivilegeAdapter.context.theme),
                    null,
                    null
                )
                text = item.first
            }

            holder.setText(R.id.desc, item.second)
        }
    }

    /**
     * Acts as its own item-click listener to keep a single selected row; COLOR_CHANGE_MODE swaps
     * in alternative selector colours, and the default mode keeps the item layout's styling.
     */
    class RechargeListAdapter(var colorMode: Int = COLOR_UN_CHANGE_MODE) :
        BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_vip), OnItemClickListener {
        companion object {
            const val COLOR_CHANGE_MODE = 1
            const val COLOR_UN_CHANGE_MODE = 2
        }
        /**
         * Index of the selected row, first taken from the server default and then updated by each
         * click.
         */
        var defaultPosition = 0
        /**
         * Last view marked selected, kept so the next click can clear it and only one row stays
         * highlighted.
         */
        private var currentView: View? = null

        init {
            setOnItemClickListener(this)
        }

        val selectedProduct: RechargeEntity?
            get() = if (itemCount == 0) {
                null
            } else {
                getItem(defaultPosition)
            }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Clears the previous row before marking the tapped one, then records its position for
            // selectedProduct.
            currentView?.isSelected = false
            currentView = view
            view.isSelected = true
            defaultPosition = position
        }

        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            val binding = DataBindingUtil.bind<ItemRechargeVipBinding>(holder.itemView)
            binding!!.entity = item
            // Simulating a click routes the default row through onItemClick, which marks it
            // selected and stores it as currentView.
            if (holder.adapterPosition == defaultPosition) {
                holder.itemView.performClick()
            }
            if (colorMode == COLOR_CHANGE_MODE) {
                binding.container.setBackgroundResource(R.drawable.bg_recharge_item_selector_2)
                binding.card.setCardBackgroundColor(context.resources.getColorStateList(R.color.recharge_item_color_selector, context.theme))
                binding.price.setTextColor(context.resources.getColorStateList(R.color.white_yellow_selector, context.theme))
                binding.originalPrice.setTextColor(context.resources.getColorStateList(R.color.gray_yellow_selector, context.theme))
                binding.desc.setTextColor(context.resources.getColorStateList(R.color.gray7_yellow_selector, context.theme))
                binding.desc.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
