/*
 * Robolectric tests of work that happens outside any one screen: the push client id reaching the
 * server, push messages becoming notifications, malformed payloads, the WeChat refresh broadcast,
 * and the upgrade prompt. Tests where server state matters sign in with their own phone number and
 * use waitUntil to let the main looper and io threads finish.
 */
package com.app.maskparty

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.maskparty.service.MaskPushIntentService
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.SplashActivity
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.viewmodel.PayViewModel
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class BackgroundJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the shadow NotificationManager again on each access, so it reflects what was
     * posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push(payload: String) {
        // The push service is built and created directly, and a transmit message carrying the
        // UTF-8 payload bytes is handed to it, as the push SDK would do.
        val service = Robolectric.buildService(MaskPushIntentService::class.java).create().get()
        service.onReceiveMessageData(service, GTTransmitMessage().apply { this.payload = payload.toByteArray() })
    }

    @Test
    fun pushIdIsStoredAndSyncedAndAMessageBecomesANotification() {
        signIn("13900140001")
        // Starting the push SDK is what gives getClientid an id to compare against.
        MaskApplication.initThirdPartySDK()
        val cid = PushManager.getInstance().getClientid(app)
        waitUntil { SharedPrefs.instance.clientId == cid }
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The server should hold exactly the client id followed by an @ for this user, once
        // HomeActivity has synced it.
        waitUntil { server.pushId("13900140001") == "$cid@" }

        push("""{"title":"新消息","content":"有人喜欢了你"}""")
        // single also proves that the one push posted exactly one notification.
        val n = notifications.single()
        assertEquals("${BuildConfig.APPLICATION_ID}.message", n.channelId)
        assertEquals("新消息", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("有人喜欢了你", n.extras.getString(Notification.EXTRA_TEXT))
        // Earlier starts are cleared so nextStartedActivity is the one fired by the content
        // intent.
        shadowOf(app).clearNextStartedActivities()
        n.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("notification_clicked", false))
        // The delete intent has to resolve, through the manifest, to exactly one receiver with
        // that class name.
        val dismissed = shadowOf(n.deleteIntent).savedIntent
        assertEquals("notification_cancelled", dismissed.action)
        assertEquals(
            "com.app.maskparty.receiver.NotificationBroadcastReceiver",
            app.packageManager.queryBroadcastReceivers(dismissed, 0).single().activityInfo.name
        )
    }

    @Test
    fun malformedPushPayloadIsDropped() {
        // A truncated JSON payload should post nothing and throw nothing.
        push("{\"title\":")
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun wechatRefreshBroadcastRegistersTheAppWithWechat() {
        // WeChat, the sender of the refresh action, is installed
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
        app.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        // Idling the main looper lets the app's receiver handle the broadcast before the sent
        // intents are checked.
        shadowOf(Looper.getMainLooper()).idle()
        val register = shadowOf(app).broadcastIntents.single { it.action == "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER" }
        // The registration broadcast has to carry the app id used for payment and this app's
        // package.
        assertEquals("weixin://registerapp?appid=${PayViewModel.wxAppId}", register.getStringExtra("_mmessage_content"))
        assertEquals(BuildConfig.APPLICATION_ID, register.getStringExtra("_mmessage_appPackage"))
    }

    @Test
    fun publishedUpgradeIsOfferedAndOpensTheDownload() {
        signIn("13900140002")
        // The published release is undone in finally so that later tests in this JVM see no
        // upgrade.
        server.publish("2.8.0", "https://www.site.example/app-2.8.0.apk", true)
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
            Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
            // The splash activity's upgrade check stores what it found in
            // UpgradeManager.downloadEntity.
            waitUntil { UpgradeManager.downloadEntity != null }
            // Advancing the main looper three seconds lets delayed work posted by the splash run,
            // so it starts the next activity, which is then built from nextStartedActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // Exactly one AlertDialog should be showing, and it should not be cancelable.
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
            assertEquals("检测到新版本，是否更新?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertFalse(shadowOf(dialog).isCancelable)
            shadowOf(app).clearNextStartedActivities()
            // The positive button should open the published APK address with ACTION_VIEW and clear
            // downloadEntity.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val view = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals("https://www.site.example/app-2.8.0.apk", view.dataString)
            assertNull(UpgradeManager.downloadEntity)
        } finally {
            server.publish(null, null, false)
            // Reset in finally so that a failed assertion does not leave a pending upgrade for
            // later tests.
            UpgradeManager.downloadEntity = null
        }
    }
}
