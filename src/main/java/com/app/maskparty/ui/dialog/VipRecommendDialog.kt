/*
 * Shows a dialog that promotes a VIP membership: a paged banner of seven feature cards, a list of
 * purchasable products and a payment method choice. When the dialog is built, the product list and
 * payment options are requested from the server, and a two-second timer starts advancing the
 * banner. Both subscriptions are tied to this fragment's ON_DESTROY event. Tapping the next button
 * starts an order through PayViewModel for the selected product and closes the dialog.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.databinding.DialogVipRecommendBinding
import com.app.maskparty.databinding.ItemRechargeBannerBinding
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.PayViewModel
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class VipRecommendDialog : DialogFragment() {

    private lateinit var binding: DialogVipRecommendBinding
    private val payViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }
    /**
     * Counts timer ticks. It is reduced modulo the list size on each use, so it can keep growing
     * without the page index leaving the list.
     */
    private var currentIndex = 0
    /**
     * The entry order matches the POSITION_* constants, so each constant is the index of its
     * feature's card.
     */
    private val list = mutableListOf(
        BannerEntity("解锁微信", "VIP用户可解锁，成为真正的朋友", R.mipmap.lun1),
        BannerEntity("随时畅聊'", "VIP用户无障碍沟通", R.mipmap.lun2),
        BannerEntity("新人推荐", "随时查看每天同城新入女神", R.mipmap.lun3),
        BannerEntity("尊享身份", "VIP专属标识，异性更青睐跟您沟通", R.mipmap.lun4),
        BannerEntity("阅后即焚", "查看私密照片时间更长", R.mipmap.lun5),
        BannerEntity("查看资料", "VIP可查看更多女生资料", R.mipmap.lun6),
        BannerEntity("隐身模式", "不方便的时候，避免被打扰'", R.mipmap.lun7)
    )
    private val rechargeAdapter = RechargeVipActivity.RechargeListAdapter(RechargeVipActivity.RechargeListAdapter.COLOR_CHANGE_MODE)
    /**
     * Read once, on first use in onCreateDialog. A value outside 0..6 makes removeAt throw an
     * IndexOutOfBoundsException.
     */
    private val position by lazy { requireArguments().getInt("position") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_vip_recommend,
            null, false
        )
        dialog.setContentView(binding.root)

        Api.instance.orderProducts().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (!it.isOk) {
                    ToastUtils.show("获取充值信息失败")
                    return@subscribe
                }
                // The server chooses which product starts out selected.
                rechargeAdapter.defaultPosition = it.data.default
                rechargeAdapter.setNewInstance(it.data.products.toMutableList())
                // Each payment button is shown only if its code is listed: 0 shows rbAlipay and 1
                // shows rbWepay.
                if (it.data.pay_list.contains(0)) binding.rbAlipay.isVisible = true
                if (it.data.pay_list.contains(1)) binding.rbWepay.isVisible = true
                if (it.data.type == 1) binding.rbWepay.isChecked = true
            }
        // Show the requested feature's banner first
        val ele = list.removeAt(position)
        // For example, position 2 moves the third entry to the front and shifts entries 0 and 1 to
        // indices 1 and 2.
        list.add(0, ele)
        binding.viewPager.adapter = ImageAdapter(list)
        binding.viewPager.isEnabled = false
        binding.pageIndicatorView.setViewPager(binding.viewPager)
        binding.rechargeList.adapter = rechargeAdapter
        binding.rechargeList.addItemDecoration(MarginDecoration(bottom = UIUtils.dp2px(requireContext(), 8f)))

        // Auto-scroll the banner every 2 seconds
        Observable.interval(2, TimeUnit.SECONDS).doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // The first tick selects page 0, which is already showing, so the first visible
                // page change comes after about four seconds. After page 6 the index wraps back to
                // page 0.
                binding.viewPager.setCurrentItem(currentIndex % list.size, true)
                currentIndex++
            }

        binding.onNext.setOnClickListener {
            // Any state other than rbAlipay being checked gives "1". This includes the case where
            // neither button has been made visible.
            val payType = if (binding.rbAlipay.isChecked) "4" else "1"
            // With no product selected the tap does nothing, and the dialog stays open.
            if (rechargeAdapter.selectedProduct == null) return@setOnClickListener
            payViewModel.orderCreate(
                requireActivity(),
                rechargeAdapter.selectedProduct!!.id.toString(),
                "0",
                payType
            ).subscribe()
            // The dialog closes right after the order subscription starts, without waiting for its
            // result.
            dismiss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateDialog, so the window exists by then. Its default background
        // is cleared, so only the inflated layout draws.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }


    companion object {
        const val POSITION_UNLOCK = 0 // 解锁微信
        const val POSITION_CHAT = 1 // 畅聊无阻
        const val POSITION_NEWER_LIST = 2 // 新人列表
        const val POSITION_VIP = 3 // VIP标识
        const val POSITION_FIRE = 4 // 阅后即焚
        const val POSITION_VIEW_USER = 5 // 查看用户
        const val POSITION_INVISIBLE = 6 // 隐身模式

        /**
         * Pass one of the POSITION_* constants so that feature's card opens first.
         */
        fun newInstance(position: Int) = VipRecommendDialog().apply {
            arguments = bundleOf("position" to position)
        }
    }

    data class BannerEntity(val title: String, val subTitle: String, @DrawableRes val imageRes: Int)

    class ImageAdapter(var data: List<BannerEntity>) : PagerAdapter() {
        override fun getCount(): Int {
            return data.size
        }

        /**
         * The page key returned by instantiateItem is the page's root view, so a page matches only
         * its own view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = DataBindingUtil.bind<ItemRechargeBannerBinding>(
                View.inflate(
                    container.context,
                    R.layout.item_recharge_banner, null
                )!!
            )!!
            val entity = data[position]
            binding.image.setImageResource(entity.imageRes)
            binding.entity = entity
            container.addView(binding.root)
            return binding.root
        }

        /**
         * This removes the view that instantiateItem added, which keeps the container in step with
         * the pages the pager holds.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
