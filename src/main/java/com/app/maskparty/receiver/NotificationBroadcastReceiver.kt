package com.app.maskparty.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.umeng.analytics.MobclickAgent

/**
 * Delete intent of the message notifications: a dismissal is logged as an analytics event.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "notification_cancelled") {
            MobclickAgent.onEvent(context, "notification_cancelled")
        }
    }
}
