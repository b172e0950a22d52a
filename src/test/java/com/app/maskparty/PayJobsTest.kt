/*
 * Exercises VIP and diamond payment screens and female certification by clicking through
 * Robolectric activities and then reading the orders the test server recorded for each phone.
 * Payments never complete here, so each order stays unpaid and levels and diamonds stay at 0.
 * toastAfter clears old toasts, runs a click and returns the next toast text; meTab and next fetch
 * the screen to tap. The certification test replaces RxJava's computation scheduler with a
 * TestScheduler so the home poll advances only when the test moves the clock, and it restores the
 * scheduler in finally.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import com.app.maskparty.TestViews.texts
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.app.maskparty.api.Api
import com.app.maskparty.ui.AvatarUploadActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.PhotoUploadActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.ui.SplashActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.dialog.GirlVerifyDialog
import com.app.maskparty.ui.fragment.PersonalFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** VIP and diamond payments (no WeChat or Alipay app here: they end unpaid), female certification. */
class PayJobsTest : AppTest() {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The reset comes first so a toast left from an earlier step cannot satisfy the wait.
     */
    private fun toastAfter(click: () -> Unit): String {
        ShadowToast.reset()
        click()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Waits until the fragment is resumed so requireView has a view.
     */
    private fun meTab(home: HomeActivity): PersonalFragment {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        waitUntil { home.supportFragmentManager.fragments.any { it is PersonalFragment && it.isResumed } }
        return home.supportFragmentManager.fragments.first { it is PersonalFragment } as PersonalFragment
    }

    /**
     * Polls because the start may be posted late; each nextStartedActivity pops one intent, so
     * started intents without a component are dropped on the way.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(app).nextStartedActivity; intent != null && intent!!.component != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Read from the server, so it shows what was recorded, not what the screen believes.
     */
    private fun vipLevel() = Api.instance.myInfo().blockingFirst().data.me.vip_level

    @Test
    fun vipFromMeAndFromTheRechargeScreenEndsUnpaid() {
        signIn("13900130001", 1, "vipless")
        val me = meTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        me.requireView().findViewById<View>(R.id.btn_recharge).performClick()
        var dialog: DialogFragment? = null
        // The recharge dialog belongs to the me fragment's child manager, not the activity's.
        waitUntil { dialog = me.childFragmentManager.findFragmentByTag("recharge-dialog") as DialogFragment?; dialog?.dialog?.isShowing == true }
        val root = dialog!!.dialog!!.window!!.decorView
        waitUntil { "¥68" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("尊享身份", "1个月", "3个月", "支付宝", "微信支付")))
        // nothing preselected: the dialog pays by WeChat, which is not installed
        assertEquals("安装了微信App才能使用微信支付", toastAfter { root.findViewById<View>(R.id.on_next).performClick() })
        // The dialog closes even though the payment cannot start.
        assertFalse(dialog!!.isAdded)
        // The order is still created; its channel is 1, the WeChat path.
        assertEquals("1", (server.orders("13900130001").single() as Map<*, *>)["channel"])

        val vip = Robolectric.buildActivity(RechargeVipActivity::class.java).setup().get()
        waitUntil { "VIP会员3个月" in texts(vip.window.decorView) }
        var closed = false
        // A local receiver stands in for the pay screens, recording the close broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent?) { closed = true }
        }, IntentFilter("com.app.maskparty.CLOSE_PAY"))
        // Position 1 is the second plan; below it becomes product 2 at 168.00.
        vip.findViewById<RecyclerView>(R.id.recharge_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        vip.findViewById<RadioButton>(R.id.rb_alipay).isChecked = true
        vip.findViewById<View>(R.id.register_vip).performClick()
        // the served Alipay SDK answers a failure with a memo: the pay screens are told to close, nothing is paid
        waitUntil { closed }
        val orders = server.orders("13900130001").map { it as Map<*, *> }
        // Both orders exist in sequence: the dialog's and the screen's.
        assertEquals(listOf("1", "2"), orders.map { it["product"] })
        assertEquals(listOf("4", "168.00", false), listOf(orders[1]["channel"], orders[1]["price"], orders[1]["paid"]))
        // The close broadcast leaves this screen open, and the VIP level stays 0.
        assertFalse(vip.isFinishing)
        assertEquals(0, vipLevel())
    }

    @Test
    fun aPaymentSetPaidByTheTestClosesRechargeAndMeSaysSo() {
        signIn("13900130002", 1, "payer")
        meTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        val vip = Robolectric.buildActivity(RechargeVipActivity::class.java).setup().get()
        // test code only: stands for the payment service reporting success
        assertEquals("支付成功", toastAfter { LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.app.maskparty.wepay")) })
        // The success broadcast finishes the screen and toasts, yet the level stays 0, since the
        // server was never told.
        assertTrue(vip.isFinishing)
        assertEquals(0, vipLevel())
    }

    @Test
    fun diamondsNeedAPayMethodAndEndUnpaidWithoutWeChat() {
        signIn("13900130003", 1, "diamonds")
        val me = meTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        me.requireView().findViewById<View>(R.id.btn_my_diamond).performClick()
        val shop = next(RechargeDiamondActivity::class.java)
        waitUntil { "1000" in texts(shop.window.decorView) }
        val pay = shop.findViewById<View>(R.id.register_vip)
        // Without a pay method the shop refuses before any order is made.
        assertEquals("请选择支付方式", toastAfter { pay.performClick() })
        assertTrue(server.orders("13900130003").isEmpty())
        shop.findViewById<RadioButton>(R.id.rb_wepay).isChecked = true
        // With WeChat chosen, the order is created first, then the missing app is reported.
        assertEquals("安装了微信App才能使用微信支付", toastAfter { pay.performClick() })
        val order = server.orders("13900130003").single() as Map<*, *>
        // Product, type, channel and paid state as the server stored them; no diamonds are added.
        assertEquals(listOf("11", "1", "1", false), listOf(order["product"], order["type"], order["channel"], order["paid"]))
        assertEquals(0, Api.instance.myInfo().blockingFirst().data.me.diamond)
    }

    @Test
    fun manCertifiesWithoutWeChatAndRetriesTheFaceCheckWithANewAvatar() {
        // A man passes the info step without a WeChat ID, unlike the woman's flow below.
        signIn("13900130005", 1, "max") // no WeChat ID and no avatar yet
        val info = Robolectric.buildActivity(VerifyCenterActivity::class.java).setup().get()
        // The job is set on the observable directly, not picked from the list.
        info.personalObservable.job.set("工程师")
        info.findViewById<View>(R.id.btn_next).performClick()
        next(PhotoUploadActivity::class.java)
        // The avatar screen is built directly, not from the photo screen.
        val avatar = Robolectric.buildActivity(AvatarUploadActivity::class.java).setup().get()
        // Starts the face check, waits for the confirm dialog, confirms and returns the toast that
        // follows.
        val confirm = {
            find(avatar.window.decorView, "开始人脸认证")!!.performClick()
            var real: DialogFragment? = null
            waitUntil { real = avatar.supportFragmentManager.findFragmentByTag("real-dialog") as DialogFragment?; real?.isResumed == true }
            toastAfter { real!!.dialog!!.findViewById<View>(R.id.onNext).performClick() }
        }
        // With no avatar yet the check does not succeed.
        assertTrue(confirm() != "人脸认证成功")
        // as the tip asks, a new avatar: it is uploaded and checked
        avatar.onPick(listOf(image().path))
        assertEquals("人脸认证成功", confirm())
        // with no network the upload of a picked avatar fails, and the screen says so
        val again = Robolectric.buildActivity(AvatarUploadActivity::class.java).setup().get()
        again.onPick(listOf(image().path))
        stopServer()
        toastAfter { find(again.window.decorView, "开始人脸认证")!!.performClick() }
    }

    @Test
    fun girlCertificationFromThePollToTheFaceCheck() {
        signIn("13900130004", 2, "lily")
        val clock = TestScheduler()
        // Every computation-scheduler timer now runs on clock, so polls fire only when the test
        // advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Idles 100 ms at a time until the splash starts its next screen.
            waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(app).peekNextStartedActivity() != null }
            val home = next(HomeActivity::class.java)
            val certDialogs = { home.supportFragmentManager.fragments.count { it is GirlVerifyDialog } }
            // Steps one second at a time until exactly one certification dialog is shown.
            waitUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS); certDialogs() == 1 }
            // closed; then a poll with no network is skipped, and the next one still asks
            (home.supportFragmentManager.findFragmentByTag("cert-dialog") as DialogFragment).dismiss()
            stopServer()
            // Twenty seconds move the poll past a request that fails without a network.
            clock.advanceTimeBy(20, TimeUnit.SECONDS)
            Thread.sleep(1000) // its request fails meanwhile
            server // back online, afresh
            // The fresh server has no users, so she signs in again.
            signIn("13900130004", 2, "lily")
            waitUntil { clock.advanceTimeBy(1, TimeUnit.SECONDS); certDialogs() == 1 }
            // Twenty-five more seconds of polls still leave one dialog, not a stack of them.
            repeat(25) { clock.advanceTimeBy(1, TimeUnit.SECONDS); waitUntil { true } }
            assertEquals(1, certDialogs())
            val girl = home.supportFragmentManager.findFragmentByTag("cert-dialog") as DialogFragment
            girl.dialog!!.findViewById<View>(R.id.onNext).performClick()

            val info = next(VerifyCenterActivity::class.java)
            val nextBtn = info.findViewById<View>(R.id.btn_next)
            // The checks run in order: WeChat ID missing, too short ("ab"), then job missing.
            assertEquals("微信号还没填写哦", toastAfter { nextBtn.performClick() })
            info.findViewById<EditText>(R.id.et_wechat).setText("ab")
            assertEquals("请填写正确的微信号", toastAfter { nextBtn.performClick() })
            info.findViewById<EditText>(R.id.et_wechat).setText("lily_2024")
            assertEquals("请选择职业", toastAfter { nextBtn.performClick() })
            waitUntil { info.findViewById<RecyclerView>(R.id.job_list).findViewHolderForAdapterPosition(1) != null }
            // Job position 1 is later stored as 模特.
            info.findViewById<RecyclerView>(R.id.job_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            info.findViewById<EditText>(R.id.et_desc).setText("爱旅行")
            nextBtn.performClick()

            val photos = next(PhotoUploadActivity::class.java)
            val me = Api.instance.myInfo().blockingFirst().data.me
            // The info step saved job, WeChat ID and description on the server.
            assertEquals(listOf("模特", "lily_2024", "爱旅行"), listOf(me.job, me.wx, me.desc))
            val adapter = photos.findViewById<RecyclerView>(R.id.image_list).adapter as PhotoUploadAdapter
            // Taps tile n, opens the gallery, drops its intent, hands back a photo and answers the
            // follow-up dialog with its negative button.
            val pick = { n: Int ->
                photos.findViewById<RecyclerView>(R.id.image_list).findViewHolderForAdapterPosition(n)!!.itemView.performClick()
                var picker: DialogFragment? = null
                waitUntil { picker = photos.supportFragmentManager.findFragmentByTag("picker-dialog") as DialogFragment?; picker?.isResumed == true }
                picker!!.dialog!!.findViewById<View>(R.id.btn_open_gallery).performClick()
                shadowOf(app).nextStartedActivity // the gallery
                adapter.onPick(listOf(image().path)) // what the gallery hands back
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
                waitUntil { true }
            }
            pick(0); pick(1)
            // The counter shows photos against the limit of 9.
            assertEquals("2/9", photos.findViewById<TextView>(R.id.photo_count).text.toString())
            // Two photos are refused; a third lets the step continue.
            assertEquals("至少需上传3张照片", toastAfter { find(photos.window.decorView, "下一步")!!.performClick() })
            pick(2)
            find(photos.window.decorView, "下一步")!!.performClick()
            val avatar = next(AvatarUploadActivity::class.java)
            assertEquals(3, Api.instance.myInfo().blockingFirst().data.me.my_album.size)
            // a new PhotoUpload screen starts from the stored album: the three new photos and one add tile
            val again = Robolectric.buildActivity(PhotoUploadActivity::class.java).setup().get()
            // A new screen counts the three photos already stored.
            assertEquals("3/9", again.findViewById<TextView>(R.id.photo_count).text.toString())

            avatar.onPick(listOf(image().path))
            find(avatar.window.decorView, "开始人脸认证")!!.performClick()
            waitUntil { avatar.supportFragmentManager.findFragmentByTag("real-dialog")?.isResumed == true }
            val real = avatar.supportFragmentManager.findFragmentByTag("real-dialog") as DialogFragment
            // A successful face check returns home with a cleared task and finishes the avatar
            // screen.
            assertEquals("人脸认证成功", toastAfter { real.dialog!!.findViewById<View>(R.id.onNext).performClick() })
            val home2 = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home2.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, home2.flags)
            assertTrue(avatar.isFinishing)
            // The server now stores a certification level of 2.
            assertEquals(2, Api.instance.myInfo().blockingFirst().data.me.cert_level)
        } finally {
            // Restored even when the test fails, so later tests get the normal scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
