/*
 * Converts dp to pixels, rounding by adding 0.5 before truncating (10 dp at density 2.75 gives 28
 * px), and hides the soft keyboard for an activity's window.
 */
package com.app.maskparty.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object UIUtils {
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun hideKeyBoard(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
