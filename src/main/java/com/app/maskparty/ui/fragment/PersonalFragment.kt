/*
 * Renders the signed-in user's profile screen: a header that animates as the app bar collapses,
 * menu rows that open other activities, and profile data fetched through Api.myInfo. renderUI
 * registers one local broadcast receiver for payment-success and admin-unread events, wires the
 * click handlers, requests the share link, and fetches the profile only on its first pass; after
 * that, onResume does the refetching, coordinated through the shared firstEnter flag. Each
 * successful fetch replaces UserEntity.instance, rebinds the view model and tag chips, and may
 * show an image tip dialog. Subscriptions are disposed on ON_DESTROY, and the receiver is
 * unregistered in onDestroy.
 */
package com.app.maskparty.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.FragmentPersonalBinding
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.DebugActivity
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LikeMeListActivity
import com.app.maskparty.ui.ModifyWxActivity
import com.app.maskparty.ui.MomentActivity
import com.app.maskparty.ui.MyEstimateActivity
import com.app.maskparty.ui.MyLikeActivity
import com.app.maskparty.ui.PersonalInfoInputActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.app.maskparty.ui.WebActivity
import com.app.maskparty.ui.dialog.TipImageCenterDialog
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.PayViewModel
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.json.JSONObject
import kotlin.math.abs

class PersonalFragment : ParentFragment<FragmentPersonalBinding>(R.layout.fragment_personal) {

    override fun renderUI() {
        setStatusBarInsets(bindingView.toolBar)

        // Both registrations reach the same LocalBroadcastManager, because getInstance works from
        // the application context, so the single unregisterReceiver in onDestroy removes both
        // filters.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(receiver, IntentFilter(PayViewModel.paySuccessAction))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(Action.ADMIN_UNREAD))

        // Animates the header (avatar, name, tags, counters) while the app bar collapses
        bindingView.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange

            // The blurred background moves at about 91% of the scroll offset, so it lags slightly
            // behind the content.
            bindingView.bgAvatar.translationY = verticalOffset / 1.1f

            // Flooring percent at 0.2 and 0.4 delays each motion until the bar has collapsed that
            // far. For example, at percent 0.5 both values are 0.5, the avatar moves down 0.3 ×
            // 150dp = 45dp and scales to 1.6 − 0.75 = 0.85.
            val avatar1 = percent.coerceAtLeast(0.2f)
            val avatar2 = percent.coerceAtLeast(0.4f)

            bindingView.avatar.translationY =
                (avatar1 - 0.2f) * UIUtil.dip2px(requireContext(), 150.0)
            // Scale is 1.0 when expanded (avatar2 = 0.4) and bottoms out at 1.6 − 0.8 × 1.5 = 0.4
            // once percent reaches 0.8, because of the 0.8 cap.
            bindingView.avatar.scaleX = 1.6f - avatar2.coerceAtMost(0.8f) * 1.5f
            bindingView.avatar.scaleY = 1.6f - avatar2.coerceAtMost(0.8f) * 1.5f
            // Even when fully expanded this gives a small shift of −(0.4 − 0.2) × 26dp ≈ −5.2dp.
            // At full collapse the shift is −0.8 × 26dp.
            bindingView.avatar.translationX = -(avatar2 - 0.2f) *
                    UIUtil.dip2px(requireContext(), 26.0)

            // The name shrinks from 1.0 when expanded to 0.7 at full collapse.
            bindingView.userName.scaleX = 1.2f - avatar2 / 2
            bindingView.userName.scaleY = 1.2f - avatar2 / 2
            // The name block does not move sideways until 40% collapse, then reaches −0.6 × 95dp =
            // −57dp at full collapse.
            bindingView.nameLayout.translationX = -(avatar2 - 0.4f) *
                    UIUtil.dip2px(requireContext(), 95.0)
            bindingView.nameLayout.translationY = (avatar1 - 0.2f) *
                    UIUtil.dip2px(requireContext(), 160.0)

            // Both alphas start at 1.0. Tags fade out by avatar2 ≈ 0.73 and counters by 0.9; later
            // values go negative, which draws the views as invisible.
            bindingView.tagLayout.alpha = 2.2f - 3 * avatar2
            bindingView.numLayout.alpha = 1.8f - avatar2 * 2f
        })

        bindingView.avatar.setOnClickListener {
            startActivity(PersonalInfoInputActivity::class.java)
        }

        bindingView.btnEdit.setOnClickListener {
            startActivity(PersonalInfoInputActivity::class.java)
        }

        bindingView.btnMyLike.setOnClickListener {
            startActivity(MyLikeActivity::class.java)
        }

        bindingView.btnLikeMe.setOnClickListener {
            startActivity(LikeMeListActivity::class.java)
        }

        bindingView.btnMyDiamond.setOnClickListener {
            // RxActivity emits the launched activity's result, and the profile is refetched only
            // when that result is OK, for example after a purchase.
            RxActivity.with(this).startActivity(RechargeDiamondActivity::class.java)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (it.isOk()) {
                        getUserInfo()
                    }
                }
        }

        bindingView.btnRecharge.setOnClickListener {
            // Users at vip_level 0 see the recommendation dialog instead of going straight to the
            // VIP recharge screen.
            if (UserEntity.instance.vip_level == 0) {
                VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_VIP).show(childFragmentManager, "recharge-dialog")
            } else {
                RxActivity.with(this).startActivity(RechargeVipActivity::class.java)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        if (it.isOk()) {
                            getUserInfo()
                        }
                    }
            }
        }

        bindingView.btnVerify.setOnClickListener {
            if (UserEntity.instance.isCert()) {
                DialogUtils.show(
                    requireContext(),
                    null,
                    "您已认证，无需再认证",
                    null,
                    "确定",
                    true
                )
            } else {
                startActivity(VerifyCenterActivity::class.java)
            }
        }

        bindingView.btnModifyWechat.setOnClickListener {
            startActivity(ModifyWxActivity::class.java)
        }

        bindingView.btnMyMoment.setOnClickListener {
            startActivity(MomentActivity::class.java)
        }

        bindingView.btnMineScore.setOnClickListener {
            startActivity(MyEstimateActivity::class.java)
        }

        bindingView.btnQuestionFeedback.setOnClickListener {
            startActivity(FeedBackActivity::class.java)
        }

        bindingView.rlOnlineService.setOnClickListener {
            val targetId = SharedPrefs.instance.helperAccount
            ConversationActivity.launch(requireActivity(), targetId, "在线客服", "")
        }

        // Without a configured helper account, the online-service row is hidden, since there would
        // be no conversation target.
        if (SharedPrefs.instance.helperAccount.isEmpty()) {
            bindingView.rlOnlineService.visibility = View.GONE
        }

        bindingView.btnSetting.setOnClickListener {
            startActivity(SettingActivity::class.java)
        }

        bindingView.btnMore.setOnClickListener {
            startActivity(DebugActivity::class.java)
        }

        getShareLink()

        // Only the first renderUI fetches the profile. Later refreshes come from onResume once
        // firstEnter is false.
        if (firstEnter) {
            getUserInfo()
            firstEnter = false
        }
    }

    private fun getUserInfo() {
        Api.instance.myInfo().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                if (result.isOk()) {
                    // The global instance must be replaced before refreshUserInfo, because that
                    // method reads tags and gender from UserEntity.instance rather than from its
                    // argument.
                    UserEntity.instance = result.data.me
                    refreshUserInfo(result.data.me)

                    // The notify block is optional, and a tip is considered only when the server
                    // sends one.
                    if (result.data.me.notify != null) {
                        val notifyEntity = result.data.me.notify!!
                        loadTipResource(notifyEntity)
                    }
                }
            }
    }

    /**
     * Runs its checks on the IO scheduler and emits true only when all of these hold: the host is
     * HomeActivity, the key "<userId>-<notifyId>" is absent from the comma-separated notifyList,
     * the content JSON has an image, that image downloads, and the home navigator is on tab 0 or
     * 1. A null content parses as an empty object and yields false.
     */
    private fun loadTipResource(entity: NotifyEntity) {
        val list = SharedPrefs.instance.notifyList.split(",")
        Observable.just(entity)
            .subscribeOn(Schedulers.io())
            .map {
                if (requireActivity() !is HomeActivity) {
                    return@map false
                }
                if (list.contains("${UserEntity.instance.id}-${entity.id}")) {
                    return@map false
                }
                val json = JSONObject(entity.content ?: "{}")
                if (json.has("image")) {
                    // submit().get() blocks until Glide has cached the image, so the dialog can
                    // show it immediately. This is why the map runs on Schedulers.io().
                    Glide.with(requireContext()).downloadOnly().load(json.optString("image"))
                        .submit().get()
                    // The tab is read after the download finishes, so a user who switches tabs
                    // during the download does not get the dialog.
                    val selectedIndex = (requireActivity() as HomeActivity).getCurrentNavigatorIndex()
                    (selectedIndex == 0 || selectedIndex == 1)
                } else {
                    false
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it) {
                    TipImageCenterDialog.newInstance(entity)
                        .show(childFragmentManager, "tip-dialog")
                }
            }
    }

    private fun getShareLink() {
        Api.instance.getSharedLink().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                if (result.isOk()) {
                    // The share row stays in its layout-defined visibility unless this request
                    // succeeds.
                    bindingView.shareLinkLayout.visibility = View.VISIBLE
                    bindingView.shareLinkLayout.setOnClickListener {
                        val shareEntity = result.data
                        // A row that is visible but has no link ignores taps rather than opening
                        // an empty URL.
                        if (shareEntity.link.isNullOrEmpty()) {
                            return@setOnClickListener
                        }
                        WebActivity.openUrl(
                            requireContext(),
                            shareEntity.link ?: "",
                            "..."
                        )
                    }

                    // The same share entity is broadcast to SHOW_FLOAT_VIEW listeners under the
                    // "entity" extra, which requires its class to be Parcelable.
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent(Action.SHOW_FLOAT_VIEW).apply {
                            putExtra("entity", (result.data as Parcelable))
                        })
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The first fetch belongs to renderUI, so onResume refetches only after firstEnter has
        // been cleared.
        if (!firstEnter) {
            getUserInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }

    private fun refreshUserInfo(entity: UserEntity) {
        bindingView.model = entity
        // The background loads the avatar URL plus an image-processing query, and falls back to
        // blur_error both while loading and on failure.
        Glide.with(this)
            .load(entity.avatar_url + "?imageMogr2/blur/10x40")
            .placeholder(R.mipmap.blur_error)
            .error(R.mipmap.blur_error)
            .into(bindingView.bgAvatar)

        // Removes every chip except the last child, which is kept as a fixed trailing item. With
        // four children, for example, indices 0–2 are removed.
        bindingView.tagLayout.removeViews(0, bindingView.tagLayout.flexItemCount - 1)
        // Iterating in reverse while inserting at index 0 preserves the server order. Tags [a, b]
        // give b at 0, then a at 0, resulting in a, b, then the kept child.
        UserEntity.instance.tags.asReversed().forEach {
            val tag =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_tag, bindingView.tagLayout, false) as TextView
            tag.text = it
            // Tags containing 岁 get a gender icon: male when gender is 1 and female for any other
            // value.
            if (it.contains("岁")) {
                if (UserEntity.instance.gender == 1) {
                    tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_male, 0, 0, 0)
                } else {
                    tag.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_gender_female,
                        0,
                        0,
                        0
                    )
                }
            }
            // The bare gender tags are inflated but never added, so they do not appear as chips.
            if (it != "男" && it != "女") {
                bindingView.tagLayout.addView(tag, 0)
            }
        }
    }

    /**
     * Handles both registered actions: admin-unread toggles the badge, and payment success shows a
     * toast and refetches the profile.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == Action.ADMIN_UNREAD) {
                // The badge is updated only while userVisibleHint is true, so broadcasts received
                // while the fragment is hidden are dropped.
                if (userVisibleHint) {
                    val unReadAdmin = intent.getBooleanExtra("showUnread", false)
                    bindingView.unReadAdmin.visibility = if (unReadAdmin) View.VISIBLE else View.GONE
                }
            }

            if (intent != null && intent.action == PayViewModel.paySuccessAction) {
                ToastUtils.show("支付成功")
                getUserInfo()
            }
        }
    }

    /**
     * True until renderUI makes its first profile fetch. onResume checks it to avoid fetching
     * twice on the first display.
     */
    private var firstEnter = true
}
