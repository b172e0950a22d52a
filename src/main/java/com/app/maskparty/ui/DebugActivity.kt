/*
 * Debug screen whose public methods each take the clicked View and trigger one test action. The
 * actions are opening PerfectUserInfoActivity, showing a tip dialog built from fixed sample data,
 * fetching and dumping the current user's info, starting a chat with a typed user ID, and posting
 * a local test notification. The methods share no state except id, which every notification uses.
 * The network call follows one chain: the request goes through doInBackground and showProgress, is
 * disposed at ON_DESTROY, and its result is handled in the subscribe block.
 */
package com.app.maskparty.ui

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.BuildConfig
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.receiver.NotificationBroadcastReceiver
import com.app.maskparty.ui.dialog.TipImageCenterDialog
import com.app.maskparty.utils.DialogUtils
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject

class DebugActivity : ParentActivity<ViewDataBinding>(R.layout.activity_debug, "测试") {

    /**
     * Notification ID passed to notify. Nothing here changes it, so each test notification
     * replaces the previous one rather than stacking.
     */
    var id = 1

    fun showPerfect(v: View) {
        startActivity(PerfectUserInfoActivity::class.java)
    }

    override fun renderUI() {

    }

    fun tipDialog(v: View) {
        // Builds a NotifyEntity from hardcoded strings and shows it under the tag
        // tip-center-dialog. The third string is JSON text with top, content and image keys.
        TipImageCenterDialog.newInstance(
            NotifyEntity(
                "123",
                "123",
                "{\n" +
                        "    \"top\":100,\n" +
                        "    \"content\":\"&lt;div&gt;&lt; img style=\\\"width:100%; height:100%;margin-top:-30px;\\\" src=\\\"http://img.sample-cdn.example/Fkf1fDjn5Uj3xNLnbge5io9khPyL?imageView2/2/w/380\\\"/&gt;&lt;/div&gt;\",\n" +
                        "    \"image\":\"http://img.sample-cdn.example/Fkf1fDjn5Uj3xNLnbge5io9khPyL\"\n" +
                        "}",
                "http://www.baidu.com"
            )
        ).show(supportFragmentManager, "tip-center-dialog")
    }

    //获取用户信息
    fun getUserInfo(v: View) {
        // Only the success value is subscribed to. autoDispose drops the subscription when the
        // activity reaches ON_DESTROY, so the callback does not run on a destroyed screen.
        Api.instance
            .myInfo()
            .doInBackground()
            .showProgress(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                DialogUtils.show(this, "测试", it.toString(), null, "确定")
            }
    }

    fun startChat(v: View) {
        // The field is created in code and handed to the dialog as its content view, which is why
        // its text can be read inside the confirm callback.
        val input = EditText(this)

        DialogUtils.show(this, "输入用户ID 开始聊天", input, null, "确定", true, null) { dialog, which ->
            val userId = input.text.toString()
            // The typed text is passed untrimmed, so an empty field still launches the chat with
            // an empty ID.
            ConversationActivity.launch(this, userId, "")
        }
    }

    //显示消息通知
    fun showNotification(v: View) {

        val notificationManager = NotificationManagerCompat.from(this)

        // Points at the bundled raw sound, so the channel and the notification play the same file.
        val uri = Uri.parse("android.resource://${packageName}/${R.raw.msg}")

        //android 7.0以上需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // NotificationChannelCompat only registers a channel on API 26 and up. On 24 and 25
            // this block runs but has no effect, and the builder's own setSound applies.
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val importance = NotificationManagerCompat.IMPORTANCE_HIGH
            // This channel ID must match the one given to NotificationCompat.Builder below, so
            // that on API 26+ the notification is posted to the channel created here.
            val channel =
                NotificationChannelCompat.Builder("${BuildConfig.APPLICATION_ID}.message", importance)
                    .setName("消息")
                    .setSound(uri, audioAttributes)
                    .build()
            notificationManager.createNotificationChannel(channel)
        }

        //通知被清除时触发的intent
        val intentCancel = Intent(this, NotificationBroadcastReceiver::class.java)
        // NotificationBroadcastReceiver gets this action and the type extra when the user swipes
        // the notification away.
        intentCancel.action = "notification_cancelled"
        intentCancel.putExtra("type", "type")

        val intent = Intent(this, HomeActivity::class.java)

        // Logs an analytics event each time a test notification is posted.
        MobclickAgent.onEvent(this, "onReceiveMessageData")



        // Tapping the notification opens HomeActivity. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing PendingIntent with request code 0.
        val intentPending = PendingIntent.getActivities(
            this,
            0,
            arrayOf(intent),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // FLAG_ONE_SHOT lets this delete intent be sent only once.
        val cancelPendingIntent =
            PendingIntent.getBroadcast(
                this,
                0,
                intentCancel,
                PendingIntent.FLAG_ONE_SHOT
            )

        // Title and content are put into a JSONObject and read back with optString, which returns
        // an empty string for a missing key.
        val jsonObject = JSONObject()

        jsonObject.put("title", "测试title")
        jsonObject.put("content", "测试一条推送通知")

        val notification = NotificationCompat.Builder(this, "${BuildConfig.APPLICATION_ID}.message")
            .setContentTitle(jsonObject.optString("title"))
            .setContentText(jsonObject.optString("content"))
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentIntent(intentPending)
            .setDeleteIntent(cancelPendingIntent)
            .setSound(uri)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .build()

        notificationManager.notify(id, notification)
    }
}
