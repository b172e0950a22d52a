/*
 * Handles callbacks from the Getui push SDK and turns each transmitted message into a local
 * notification. The SDK's client id is saved in SharedPrefs, and each message payload is read as
 * UTF-8 JSON for its title and content. Tapping the notification opens the activity from
 * MaskApplication.getLastActivity(). Dismissing it sends a broadcast to
 * NotificationBroadcastReceiver. The other callbacks only call the superclass.
 */
package com.app.maskparty.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.app.maskparty.BuildConfig
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.receiver.NotificationBroadcastReceiver
import com.app.maskparty.store.SharedPrefs
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.umeng.analytics.MobclickAgent

import kotlin.text.Charsets

import org.json.JSONObject

class MaskPushIntentService : GTIntentService() {
    /**
     * Id for the next notification, starting at 1 and rising by one per post, so a new message
     * does not replace the one before. It is kept per service instance.
     */
    private var notifyId = 1
    override fun onReceiveServicePid(p0: Context?, p1: Int) {
        super.onReceiveServicePid(p0, p1)
    }

    override fun onReceiveClientId(p0: Context?, clientId: String?) {
        // A null client id is stored as an empty string.
        SharedPrefs.instance.clientId = clientId ?: ""
    }

    override fun onReceiveMessageData(p0: Context?, msg: GTTransmitMessage?) {
        // A null message or malformed JSON throws here and is only printed, so no notification is
        // posted for it.
        try {
            val notificationManager = NotificationManagerCompat.from(this)
            // Points at the bundled notice sound. It is set on both the channel and the builder,
            // so devices that ignore channel sound still play it.
            val sound = Uri.parse(
                "android.resource://" + packageName + "/" + R.raw.notice
            )
            // On API levels below N no channel is built; channel stays null and the apply block
            // below is skipped.
            val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                // This channel id must match the one given to NotificationCompat.Builder below, or
                // the notification is not tied to this channel.
                NotificationChannelCompat.Builder(
                    "${BuildConfig.APPLICATION_ID}.message",
                    NotificationManagerCompat.IMPORTANCE_HIGH
                )
                    .setName("消息")
                    .setSound(sound, audioAttributes)   // 声音文件
                    .build()
            } else {
                null
            }

            channel?.apply {
                notificationManager.createNotificationChannel(this)
            }

            // The analytics event is logged before the payload is parsed, so messages that later
            // fail to parse are still counted.
            MobclickAgent.onEvent(this, "onReceiveMessageData")

            val notificationIntent =
                Intent(this, MaskApplication.getLastActivity()).putExtra("notification_clicked", true)
            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
            // PendingIntent and the newest extras replace earlier ones.
            val pendingIntent =
                PendingIntent.getActivities(this, 0, arrayOf(notificationIntent), PendingIntent.FLAG_UPDATE_CURRENT)
            val intentReceiver = Intent(this, NotificationBroadcastReceiver::class.java)
            intentReceiver.action = "notification_cancelled"
            intentReceiver.putExtra("type", "type")
            // The delete intent also uses request code 0, and FLAG_ONE_SHOT lets it fire only
            // once.
            val deleteIntent =
                PendingIntent.getBroadcast(this, 0, intentReceiver, PendingIntent.FLAG_ONE_SHOT)
            // optString returns an empty string for missing keys. For example,
            // {"title":"Hi","content":"New message"} gives title Hi and text New message.
            val json = JSONObject(String(msg!!.payload, Charsets.UTF_8))
            val builder = NotificationCompat.Builder(this, "${BuildConfig.APPLICATION_ID}.message")
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("content"))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSound(sound)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deleteIntent)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher
                    )
                ).build()
            // Post-increment means the first message uses id 1 and the next uses id 2.
            notificationManager.notify(notifyId++, builder)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onReceiveOnlineState(p0: Context?, p1: Boolean) {
        super.onReceiveOnlineState(p0, p1)
    }

    override fun onReceiveCommandResult(p0: Context?, p1: GTCmdMessage?) {
        super.onReceiveCommandResult(p0, p1)
    }

    override fun onNotificationMessageArrived(p0: Context?, p1: GTNotificationMessage?) {
        super.onNotificationMessageArrived(p0, p1)
    }

    override fun onNotificationMessageClicked(p0: Context?, p1: GTNotificationMessage?) {
        super.onNotificationMessageClicked(p0, p1)
    }

    @SuppressLint("LongLogTag")
    override fun onReceiveDeviceToken(p0: Context?, p1: String?) {
        super.onReceiveDeviceToken(p0, p1)
        Log.i("Assist", "GT onReceiveDeviceToken: ")
    }
}
