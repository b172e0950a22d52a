package com.app.maskparty.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import java.io.File

object SystemUtils {
    /**
     * A su binary in one of the usual places.
     */
    fun isRoot(): Boolean =
        listOf("/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/", "/su/bin/")
            .any { File(it + "su").exists() }

    /**
     * A system built with test keys.
     */
    fun isFeatures(): Boolean = Build.TAGS?.contains("test-keys") == true

    fun vibrator(context: Context, milliseconds: Long, amplitude: Int) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
    }
}
