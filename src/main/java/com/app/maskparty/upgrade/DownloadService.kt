/*
 * Started Android service that reads a non-empty "url" string extra from each start intent and
 * offers no binding interface.
 */
package com.app.maskparty.upgrade

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The superclass result is kept and returned as the start mode.
        val res = super.onStartCommand(intent, flags, startId)
        val url = intent?.getStringExtra("url")
        if(url?.isNotEmpty() == true) {

        }
        return res
    }
}
