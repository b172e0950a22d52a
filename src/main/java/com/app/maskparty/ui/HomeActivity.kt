/*
 * Hosts the main signed-in screen: four tab fragments sit in a ViewPager2 that only the bottom
 * navigation bar can switch. Setup runs in renderUI. It redirects users who are not logged in,
 * wires the navigation bar, starts a 20-second certification check and sends push tokens to the
 * server. Notices are fetched by loadNotify on resume and on each page change, with a shared
 * timestamp in MaskApplication limiting the rate. Tab position is saved in onSaveInstanceState and
 * restored in onCreate, which also asks for fine location permission for LocationViewModel.
 */
package com.app.maskparty.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.ActivityHomeBinding
import com.app.maskparty.entity.Notify
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.dialog.GirlVerifyDialog
import com.app.maskparty.ui.dialog.SayHiDialog
import com.app.maskparty.ui.dialog.TipImageCenterDialog
import com.app.maskparty.ui.fragment.ConversationListFragment
import com.app.maskparty.ui.fragment.HomeFragment
import com.app.maskparty.ui.fragment.MomentFragment
import com.app.maskparty.ui.fragment.PersonalFragment
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.LocationViewModel
import com.bumptech.glide.Glide
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.igexin.sdk.PushManager
import com.tencent.bugly.Bugly
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import timber.log.Timber

class HomeActivity : ParentActivity<ActivityHomeBinding>(R.layout.activity_home) {

    /**
     * Set by setPersonalUnread and read back through getPersonalUnread; it is true only while the
     * last count passed in was above zero.
     */
    private var adminUnread: Boolean = false

    /**
     * Page order must match the navigation menu order, because the selection listener switches
     * pages by item order and getItemIdByPosition maps a page back to a menu id.
     */
    class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 4
        }

        /**
         * Any position outside 0 to 3 gets a HomeFragment.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> MomentFragment()
            2 -> ConversationListFragment()
            3 -> PersonalFragment()
            else -> HomeFragment()
        }

    }

    override fun renderUI() {
        setTranslucentStatus(this)

        /**检查登录状态*/
        if (!UserEntity.isLogin()) {
            // Not logged in: open the login screen and finish, and return so no views, timers or
            // network calls are set up for a closing activity.
            startActivity(UVerifyLoginActivity::class.java)
            finish()
            return
        }

        // Swiping is off, so the page changes only through the navigation bar and the tab icons
        // stay in step with the page.
        bindingView.viewPager.isUserInputEnabled = false//禁止滑动
        // With a limit of 3 next to the current page, all four fragments are kept alive once
        // created.
        bindingView.viewPager.offscreenPageLimit = 3
        bindingView.viewPager.adapter = ViewPagerAdapter(this)

        // Every icon is reset to its normal drawable first, then only the chosen item gets its
        // selected drawable, so exactly one tab looks active.
        bindingView.navView.setOnItemSelectedListener {
            resetNavIcon()
            bindingView.viewPager.setCurrentItem(it.order, false)
            when (it.itemId) {
                R.id.navigation_home -> {
                    it.setIcon(R.drawable.ic_nav_home_sel)
                }
                R.id.navigation_moment -> {
                    it.setIcon(R.drawable.ic_nav_moment_sel)
                }
                R.id.navigation_message -> {
                    it.setIcon(R.drawable.ic_nav_message_sel)
                }
                R.id.navigation_me -> {
                    it.setIcon(R.drawable.ic_nav_me_sel)
                }
            }
            // Returning true lets the navigation view mark the item as selected.
            return@setOnItemSelectedListener true
        }
        // Hiding the moment item does not remove page 1 from the adapter; it only cannot be
        // reached from the bar.
        bindingView.navView.menu.findItem(R.id.navigation_moment).isVisible = SharedPrefs.instance.showMoment
        // Tapping the current tab again asks that tab's list to refresh by local broadcast; the
        // "me" tab has no refresh.
        bindingView.navView.setOnItemReselectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Action.HOME_LIST_REFRESH))
                }
                R.id.navigation_moment -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Action.MOMENT_LIST_REFRESH))
                }
                R.id.navigation_message -> {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Action.CONVERSATION_LIST_REFRESH))
                }
            }
        }
        // A null tint keeps the drawables' own colours, which the normal and selected icon pairs
        // depend on.
        bindingView.navView.itemIconTintList = null//禁止着色
        /*认证状态检查*/
        Observable.interval(20, 20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            // female (gender 2) and not yet certified
            .filter { UserEntity.instance.gender == 2 && UserEntity.instance.cert_level == 0 }
            // A failed request only skips its tick, so the check goes on.
            .flatMap { Api.instance.getCertFeedBack().onErrorComplete() }
            .filter { result -> result.isOk() && result.data.isNotEmpty() }
            .flatMap { Api.instance.myInfo().onErrorComplete() }
            .doOnNext { result -> UserEntity.instance = result.data.me }
            .filter { !UserEntity.instance.isCert() }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                Timber.d("定时检查认证状态====>>>>>cert_level=${UserEntity.instance.cert_level}")
                // The tag lookup keeps a second certification dialog from opening every 20 seconds
                // while one is still shown.
                val certDialog = supportFragmentManager.findFragmentByTag("cert-dialog")
                if (null == certDialog || !certDialog.isAdded) {
                    GirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
                }
            }
        // The client id is sent to the server only when the push SDK already has one; the request
        // is tied to the activity and disposed on destroy.
        val clientId = PushManager.getInstance().getClientid(this)
        clientId?.let {
            Api.instance.syncGetuiCid(PushManager.getInstance().getClientid(this) ?: "", "").doInBackground()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { result ->
                }
        }
        // Registration happens only on devices this push SDK supports; of the callbacks, only
        // onRegister does anything.
        if (HeytapPushManager.isSupportPush(this)) {
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", object : ICallBackResultService {
                override fun onRegister(p0: Int, regId: String?) {
                    // The id is sent with the "op" tag on an io thread; this request is not bound
                    // to the activity lifecycle, unlike the other two token uploads.
                    Api.instance.syncGetuiCid(regId ?: "", "op")
                        .subscribeOn(Schedulers.io())
                        .subscribe { result-> }
                }

                override fun onUnRegister(p0: Int) {
                }

                override fun onSetPushTime(p0: Int, p1: String?) {
                }

                override fun onGetPushStatus(p0: Int, p1: Int) {
                }

                override fun onGetNotificationStatus(p0: Int, p1: Int) {
                }

                override fun onError(p0: Int, p1: String?) {
                }

            })
        }
        try {
            // A null or empty token skips the upload. Only ApiException is caught and logged, with
            // the "hw" tag marking this token's source.
            val token = HmsInstanceId.getInstance(this).getToken("YOUR_HMS_APP_ID", "HCM")
            if (!TextUtils.isEmpty(token)) {
                Api.instance.syncGetuiCid(token ?: "", "hw").doInBackground()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe { result-> }
            }
        } catch (e: ApiException) {
            Timber.e("get token failed, $e")
        }
        // Each page change asks for notices again; the throttle in loadNotify drops calls that
        // come too soon.
        bindingView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                loadNotify()
            }
        })
        UpgradeManager.showUpgradeDialog(this)
        // Links crash reports to the signed-in user's id.
        Bugly.setUserId(this, UserEntity.instance.id)
    }

    override fun onResume() {
        super.onResume()
        loadNotify()
    }

    /**
     * Example: a request at t=0 ms stamps the time; a page selection at t=1200 returns early; a
     * resume at t=6000 sends a new request. A type 2 notice opens the say-hi dialog when it has
     * users. A type 1 notice goes to loadTipResource. A lastVisit value is broadcast whatever the
     * type.
     */
    private fun loadNotify() {
        //跳转page页面延迟一段时间检查消息
        if (System.currentTimeMillis() - MaskApplication.visitTimeMillis < 5000) return
        // Calls within 5000 ms of the last request or OK response return early, so the resume and
        // the first page selection at start make one request, not two.
        MaskApplication.visitTimeMillis = System.currentTimeMillis()
        Api.instance.notifyInfo().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                if (result.isOk()) {
                    // Stamping again on success restarts the 5000 ms window from when the response
                    // arrived, not from when the request was sent.
                    MaskApplication.visitTimeMillis = System.currentTimeMillis()
                    if (result.data.type == 2) {
                        if (null != result.data.notify?.users) {
                            SayHiDialog.newInstance(result.data.notify).show(supportFragmentManager, "say-hi-dialog")
                        }
                    } else if (result.data.type == 1) {
                        if (null != result.data.notify) {
                            loadTipResource(result.data.notify)
                        }
                    }
                    if (null != result.data.lastVisit) {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Action.CONVERSATION_VISIT_REFRESH).putExtra("lastVisit", result.data.lastVisit))
                    }
                }
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents flagged as coming from a notification click are counted as an analytics
        // event.
        if (null != intent && intent.getBooleanExtra("notification_clicked", false)) {
            MobclickAgent.onEvent(this, "notification_clicked")
        }
    }

    /**
     * Read notices are stored in one comma-separated string of "userId-notifyId" keys. For user 42
     * and notice 7 the key is "42-7", and if it is already in the list no dialog appears. The
     * check, JSON parse and image download run on an io thread. The dialog is shown on the main
     * thread.
     */
    private fun loadTipResource(entity: Notify?) {
        val notify: NotifyEntity = NotifyEntity(entity?.id, entity?.title, entity?.content, entity?.url)
        val readNotify: List<String> = (SharedPrefs.instance.notifyList).split(",")
        Observable.just(notify)
            .subscribeOn(Schedulers.io())
            .map { notify ->
                if (!readNotify.contains("${UserEntity.instance.id}-${notify.id}")) {
                    // open the dialog only after the image has been downloaded
                    val json = JSONObject(notify.content ?: "{}")
                    if (json.has("image")) {
                        // The blocking get() waits for the image to be cached, so the dialog can
                        // show it at once.
                        Glide.with(this).downloadOnly().load(json.optString("image")).submit().get()
                        // The tab is checked after the download, so the tip shows only if the user
                        // is still on page 0 or 1 by then.
                        when (getCurrentNavigatorIndex()) {
                            0, 1 -> return@map true
                            else -> return@map false
                        }
                    }
                }
                // Reached when the notice was already read or its content has no "image" key.
                return@map false
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ ret ->
                if (ret) {
                    TipImageCenterDialog.newInstance(notify).show(supportFragmentManager, "tip-dialog")
                }
            }, {
                // Content that is not JSON, or an image that fails to download, shows no tip.
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already finishing, tab restore and the permission request are
        // skipped.
        if (isFinishing) return
        val index = savedInstanceState?.getInt("current") ?: 0
        // A saved index of 0 is the default page, so only other tabs need restoring.
        if (index != 0) {//重建
            bindingView.viewPager.currentItem = index
            // Selecting the bar item too keeps the highlighted icon in line with the restored
            // page.
            bindingView.navView.selectedItemId = getItemIdByPosition(index)
        }
        // Request code 100 is the one onRequestPermissionsResult checks.
        requestPermissions(Array(1) { Manifest.permission.ACCESS_FINE_LOCATION }, 100)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // Permissions are matched by name, and each result is read at the same index in
            // grantResults.
            for ((index, p) in permissions.withIndex()) {
                if (p == Manifest.permission.ACCESS_FINE_LOCATION) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        LocationViewModel.initLocation(this)//开启定位
                    } else {//请求没通过
                        LocationViewModel.resetLocation()//重置定位
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location state is cleared when this activity is destroyed.
        LocationViewModel.clear()
    }

    /**
     * Positions 0 to 3 follow the menu order, so the menu must keep these four items in this
     * order.
     */
    private fun resetNavIcon() {
        bindingView.navView.menu.getItem(0).setIcon(R.drawable.ic_nav_home_nor)
        bindingView.navView.menu.getItem(1).setIcon(R.drawable.ic_nav_moment_nor)
        bindingView.navView.menu.getItem(2).setIcon(R.drawable.ic_nav_message_nor)
        bindingView.navView.menu.getItem(3).setIcon(R.drawable.ic_nav_me_nor)
    }

    /**
     * Converts a page index to a menu id; any other index gives 0.
     */
    private fun getItemIdByPosition(index: Int): Int {
        when (index) {
            0 -> return R.id.navigation_home
            1 -> return R.id.navigation_moment
            2 -> return R.id.navigation_message
            3 -> return R.id.navigation_me
            else -> return 0
        }
    }

    /**
     * The stamp starts at construction, so a back press within 500 ms of creation exits at once.
     */
    private var currentTime: Long = System.currentTimeMillis()
    override fun onBackPressed() {
        // Example: a press at 1000 ms shows the toast and stamps the time; a second press at 1300
        // ms exits, and one at 1700 ms only shows the toast again.
        if ((System.currentTimeMillis() - currentTime) < 500) {
            super.onBackPressed()
        } else {
            ToastUtils.show("双击退出")
            currentTime = System.currentTimeMillis()
        }
    }

    fun setMessageUnread(num: Int) {
        // A positive count shows a white number badge on the message tab; zero or a negative count
        // removes it.
        if (num > 0) {
            val badge = bindingView.navView.getOrCreateBadge(R.id.navigation_message)
            badge.badgeTextColor = Color.WHITE
            badge.verticalOffset = 20
            badge.number = num
        } else {
            bindingView.navView.removeBadge(R.id.navigation_message)
        }
    }

    fun setPersonalUnread(num: Int) {
        // Other screens are told by broadcast whether to show the admin unread mark; the "me" tab
        // gets a badge with no number.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Action.ADMIN_UNREAD).putExtra("showUnread", num > 0))
        if (num > 0) {
            val badge = bindingView.navView.getOrCreateBadge(R.id.navigation_me)
            badge.verticalOffset = 20
            adminUnread = true
        } else {
            bindingView.navView.removeBadge(R.id.navigation_me)
            adminUnread = false
        }
    }

    fun getPersonalUnread(): Boolean = adminUnread

    /**
     * The current page index, which loadTipResource reads to decide whether to show a tip.
     */
    fun getCurrentNavigatorIndex() = bindingView.viewPager.currentItem

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page index that onCreate reads back under the key "current".
        outState.putInt("current", bindingView.viewPager.currentItem)
    }

}
