/*
 * Maps the active network to 0 when there is none or it is not connected, 1 for Wi-Fi, and 2 for
 * any other type.
 */
package com.app.maskparty.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {
    /**
     * 0 offline, 1 Wi-Fi, 2 other network.
     */
    fun getConnectivityStatus(context: Context): Int {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return if (info?.isConnected != true) 0 else if (info.type == ConnectivityManager.TYPE_WIFI) 1 else 2
    }
}
