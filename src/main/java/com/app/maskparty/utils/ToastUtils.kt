/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.app.maskparty.utils

import android.widget.Toast
import com.app.maskparty.MaskApplication

object ToastUtils {
    fun show(text: String) {
        Toast.makeText(MaskApplication.application, text, Toast.LENGTH_SHORT).show()
    }
}
