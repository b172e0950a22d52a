/*
 * Shows another user's profile page. It takes a user parcel or a user id from the launching
 * intent, binds whatever it already has, then fetches the full profile from the server and binds
 * it into the layout and its nested user-info layout. Button clicks open related screens or
 * dialogs for moments, report, estimate, like, contact unlock and chat. Scrolling the collapsing
 * app bar scales, moves and fades the header views. A local broadcast receiver, registered in
 * renderUI and unregistered in onDestroy, refreshes data after a payment or closes the page, and
 * every subscription is disposed at ON_DESTROY.
 */
package com.app.maskparty.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.ActivityUserHomeBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.adapter.EstimateAdapter
import com.app.maskparty.ui.adapter.UserAlbumGridAdapter
import com.app.maskparty.ui.dialog.CopyWechatDialog
import com.app.maskparty.ui.dialog.UnLockDialog
import com.app.maskparty.ui.dialog.UserReportDialog
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.PayViewModel
import com.app.maskparty.viewmodel.UserPageViewModel
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import net.lucode.hackware.magicindicator.buildins.UIUtil
import timber.log.Timber

class UserHomeActivity : ParentActivity<ActivityUserHomeBinding>(R.layout.activity_user_home) {

    /**
     * Two launch helpers write the extras renderUI reads: the full user parcel under "user", or
     * only the id under "userId".
     */
    companion object {
        fun startActivity(context: Context, user: UserEntity) {
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            context.startActivity(Intent(context, UserHomeActivity::class.java).apply {
                putExtras(bundle)
            })
        }

        /**
         * When launched by id, model stays null until getUserInfo succeeds, so the handlers that
         * check model == null do nothing before then.
         */
        fun startActivity(context: Context, userId: String) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            context.startActivity(Intent(context, UserHomeActivity::class.java).apply {
                putExtras(bundle)
            })
        }

    }

    /**
     * Set in renderUI before the first getUserInfo call, which needs it for the request.
     */
    lateinit var userId: String
    var statusBarHeight: Int = 0
    /**
     * Holds the intent parcel at first, then the server copy from each successful getUserInfo.
     */
    var model: UserEntity? = null
    /**
     * Only getUserInfo sets this; while it is null, the unlock click returns without opening a
     * dialog.
     */
    var permission: Permission? = null

    val viewModel: UserPageViewModel by lazy {
        ViewModelProvider(this).get(UserPageViewModel::class.java)
    }

    /**
     * One receiver handles both actions: a pay success reloads the user's own account data and the
     * viewed profile, and CLOSE_PAY finishes the page.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == PayViewModel.paySuccessAction) {
                getMe()
                getUserInfo()
            }
            if (intent != null && intent.action == Action.CLOSE_PAY) {
                this@UserHomeActivity.finish()
            }
        }
    }

    override fun renderUI() {
        setTranslucentStatus(this)
        // The receiver is registered once per action, and the single unregisterReceiver in
        // onDestroy removes every registration of it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(PayViewModel.paySuccessAction))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(Action.CLOSE_PAY))
        setSupportActionBar(bindingView.toolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        bindingView.toolBar.setNavigationOnClickListener { onBackPressed() }
        // Reads the system status bar height and uses it as the toolbar's top margin, so the
        // toolbar sits below the status bar.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = resources.getDimensionPixelSize(resourceId)
        val layoutParams = bindingView.toolBar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        bindingView.toolBar.layoutParams = layoutParams

        model = intent.getParcelableExtra("user")
        // The "userId" extra wins; without it the intent must carry the "user" parcel, because
        // model!! is used for the id.
        userId = intent.getStringExtra("userId") ?: model!!.userId()
        // Binding the parcel now fills the page before the network reply arrives.
        if (model != null) {
            bindingView.model = model
            bindingView.userInfoLayout.model = model
        }
        bindingView.viewModel = viewModel

        bindingView.avatar.setOnClickListener {
            if (model == null) return@setOnClickListener
            // The preview gets a one-item list that holds only the avatar URL.
            AlbumPreviewActivity.startActivity(this, listOf(AlbumEntity(url = model!!.avatar_url)), mode = AlbumPreviewActivity.MODE_PRIVATE)
        }

        bindingView.moment.setOnClickListener {
            MomentActivity.startActivity(this, userId)
        }

        bindingView.btnMore.setOnClickListener {
            UserReportDialog.newInstance(userId).show(supportFragmentManager, "dialog")
        }

        // On an ok result from the estimate screen, the button is hidden and the profile is
        // fetched again.
        bindingView.btnEstimate.setOnClickListener {
            RxActivity.with(this).addIntent(Intent().apply {
                this.putExtra("userId", userId)
            }).startActivity(EstimateUserActivity::class.java).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
                if (it.isOk()) {
                    bindingView.btnEstimate.visibility = View.GONE
                    getUserInfo()
                }
            }
        }

        bindingView.btnLike.setOnClickListener {
            viewModel.onLike(userId)
                .doInBackground()
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    // The like state is only flipped locally after an ok reply; nothing here sets
                    // its first value from the server.
                    if (it.isOk()) bindingView.btnLike.isSelected = !bindingView.btnLike.isSelected
                }
        }
        bindingView.userInfoLayout.btnUnlock.setOnClickListener {
            if (model == null) return@setOnClickListener
            // A non-empty wx means the contact is already revealed, so the copy dialog opens.
            // Otherwise the unlock dialog opens, and its result is stored in model.wx, so the next
            // click goes to the copy dialog.
            if (!model!!.wx.isNullOrEmpty()) {
                CopyWechatDialog.newInstance(model!!.wx!!).show(supportFragmentManager, "copy-wechat")
            } else {
                UnLockDialog.newInstance(model!!, 0, permission = permission ?: return@setOnClickListener).let {
                    it.unLockListener = object : UnLockDialog.UnLockListener {
                        override fun unLock(result: String) {
                            model!!.wx = result
                            bindingView.userInfoLayout.hiddenWx.text = result
                            bindingView.userInfoLayout.btnUnlock.text = "复制"
                        }
                    }
                    it.show(supportFragmentManager, "unlock")
                }
            }
        }
        bindingView.btnChat.setOnClickListener {
            if (model == null) return@setOnClickListener
            // ConversationActivity opens only when canTalk emits; otherwise nothing happens here.
            viewModel.canTalk(this, model!!)
                .doInBackground()
                .showProgress(this)
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    ConversationActivity.launch(this, userId, model!!.username)
                }
        }

        // Pixel limits for the header motion: the name moves up to 30 dp left and 13.5 dp up, and
        // the avatar moves up to 12 dp down.
        val maxMove = UIUtils.dp2px(this, 30f)
        val textMaxMove = UIUtils.dp2px(this, 13.5f)
        val avatarMaxMove = UIUtils.dp2px(this, 12f)
        bindingView.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 当前滑动的比例
            val offset: Float = 1.0f * Math.abs(verticalOffset) / appBarLayout.totalScrollRange
            // offset runs from 0 (expanded) to 1 (collapsed). For example, at 0.5 the blurred
            // header is 80 dp + 100 dp = 180 dp tall.
            // AppBarLayout reports the offset on every layout: new params only on a change, or each layout asks for another.
            val height = UIUtil.dip2px(this, 80.0) + (UIUtil.dip2px(this, 200.0) * (1 - offset)).toInt()
            if (bindingView.bgAvatar.layoutParams.height != height) bindingView.bgAvatar.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
            // At full collapse (offset 1) the avatar is at scale 0.4 and the name at 0.8. The tags
            // and distance fade twice as fast, so they reach alpha 0 at offset 0.5.
            bindingView.avatar.scaleX = 1 - (offset * 0.6f)
            bindingView.avatar.scaleY = 1 - (offset * 0.6f)
            bindingView.avatar.translationY = avatarMaxMove * offset
            bindingView.userName.scaleX = 1 - (offset * 0.2f)
            bindingView.userName.scaleY = 1 - (offset * 0.2f)
            bindingView.userName.translationX = -maxMove * offset
            bindingView.userName.translationY = -textMaxMove * offset
            bindingView.tagLayout.alpha = 1 - offset * 2
            bindingView.distance.alpha = 1 - offset * 2
        })
        // First profile fetch, run after all listeners are in place.
        getUserInfo()

    }

    /**
     * Refreshes the cached VIP level and diamond count in SharedPrefs. A reply that is not ok is
     * dropped silently by the filter.
     */
    private fun getMe() {
        Api.instance.myInfo().doInBackground().showProgress(this).filter { it.isOk() }.autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            SharedPrefs.instance.vipLevel = it.data.me.vip_level
            SharedPrefs.instance.diamond = it.data.me.diamond
        }
    }

    private fun getUserInfo() {
        // Fetches the viewed profile and either handles the failure or rebinds the whole page.
        Api.instance.friendView(userId).doInBackground().showProgress(this).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            if (!it.isOk()) {
                // Code 1 offers the VIP dialog and keeps the page open behind it; any other
                // failure closes the page.
                if (it.meta.code == 1)
                {
                    Timber.i("getUserInfo: " + Thread.currentThread().name)
                    val vipRecommendDialog = VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_VIEW_USER)
                    vipRecommendDialog.show(supportFragmentManager, "recharge-dialog")
                    // A DialogFragment creates its Dialog only after the show transaction runs, so
                    // the cancel listener is attached 500 ms later. If dialog is still null then,
                    // no listener is set. Cancelling the dialog closes this page.
                    bindingView.age.postDelayed({
                        vipRecommendDialog.dialog?.setOnCancelListener {
                            finish()
                        }
                    }, 500)
                    return@subscribe
                }
                this@UserHomeActivity.finish()
                return@subscribe
            }
            model = it.data.user
            permission = it.data.permission
            bindingView.model = model
            bindingView.userInfoLayout.model = model
            // Forces the pending binding to run now, so the manual text and visibility changes
            // below are not overwritten by a later binding pass.
            bindingView.executePendingBindings()
            // A notice appears only when 1 to 3 views remain today; at 0 or more than 3 none is
            // shown.
            if (it.data.permission.view_remain in 1..3) {
                DialogUtils.showSure(this, "提示", "您今日剩余可查看的次数为${it.data.permission.view_remain}次", "好的", false) { _, _ ->
                }
            }
            // Query parameters are added to the avatar URL to load a blurred copy for the header
            // background, with the same image used as placeholder and error.
            Glide.with(this).load(model!!.avatar_url + ("?imageMogr2/blur/" + 10 + "x" + 30))
                .placeholder(R.mipmap.blur_error)
                .error(R.mipmap.blur_error)
                .into(bindingView.bgAvatar)
            // A zero height or weight, or an empty job, leaves only the field label in place of
            // the bound value.
            if (model!!.height == 0) bindingView.userInfoLayout.height.text = "身高："
            if (model!!.weight == 0) bindingView.userInfoLayout.weight.text = "体重："
            if (model!!.job.isNullOrEmpty()) bindingView.userInfoLayout.job.text = "从事职业："
            val hiddenWx: String? = model!!.hidden_wx
            // The unlock row is shown only when the user has a hidden_wx value.
            if (hiddenWx.isNullOrEmpty()) {
                bindingView.userInfoLayout.unlockLayout.visibility = View.GONE
            } else {
                bindingView.userInfoLayout.unlockLayout.visibility = View.VISIBLE
            }
            if (model!!.estimate_status == 1) {
                bindingView.btnEstimate.visibility = View.VISIBLE
            } else {
                bindingView.btnEstimate.visibility = View.GONE
            }
            bindingView.albumList.adapter =
                UserAlbumGridAdapter(model!!.album.toMutableList().let { if (it.size > 6) it.subList(0, 6) else it })
            // Without received_estimate the score list is left as it was.
            if (model!!.received_estimate != null) bindingView.scoreList.adapter =
                EstimateAdapter(model!!.received_estimate!!.parseScore(), EstimateAdapter.sizeSmall, true)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver for both actions; without this it would keep a reference to the
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

}
