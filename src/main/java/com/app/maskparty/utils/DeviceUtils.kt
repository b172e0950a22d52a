/*
 * Produces an identifier for this installation and caches it in SharedPrefs, so only the first
 * call computes one. getMacAddress and getUUID are used only by getUniqueId.
 */
package com.app.maskparty.utils

import android.content.Context
import android.provider.Settings
import com.alibaba.sdk.android.tbrest.utils.MD5Utils
import com.app.maskparty.store.SharedPrefs
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.UUID

object DeviceUtils {

 	/**
	 * 获取唯一标志
	 */
	fun getUniqueId(context: Context): String {
		var uuid = SharedPrefs.instance.uuid
		if (uuid.isEmpty()) {
			// The value is MD5(MD5(mac + ANDROID_ID) + a random 32-hex UUID). Because the UUID
			// part is random, the id stays stable only while the cached value survives.
			val macAndAndroidId = getMacAddress() + Settings.System.getString(context.contentResolver,Settings.Secure.ANDROID_ID)
			uuid = MD5Utils.getMd5Hex(macAndAndroidId.toByteArray()) + getUUID()
			uuid = MD5Utils.getMd5Hex(uuid.toByteArray())
			SharedPrefs.instance.uuid = uuid
		}
		return uuid
	}
	
	private fun getUUID(): String {
		return UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
	}
	
	private fun getMacAddress(): String? {
		try {
			Collections.list(NetworkInterface.getNetworkInterfaces()).forEach {
				if (it.name.equals("wlan0", ignoreCase = false)) {//wifi接口
					// This return sits inside the inlined forEach, so it exits getMacAddress
					// itself with "" when wlan0 has no hardware address; if there is no wlan0
					// interface or an exception is thrown, the result is null.
					val macBytes = it.hardwareAddress ?: return ""
					val macAddrress = StringBuilder()
					macBytes.forEach { byte ->
						macAddrress.append(java.lang.String.format("%02X:", byte))
					}
					if (macAddrress.isNotEmpty()) {
						macAddrress.deleteCharAt(macAddrress.length - 1) // 删掉冒号：
					}
					return macAddrress.toString()
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

}
