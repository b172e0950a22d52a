/*
 * Broadcast receiver that passes its context, which must be non-null, to
 * PayViewModel.registerWePay on every broadcast.
 */
package com.app.maskparty.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.app.maskparty.viewmodel.PayViewModel

class WxAppReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, p1: Intent?) {
        //注册微信
        PayViewModel.registerWePay(context!!)
    }
}
