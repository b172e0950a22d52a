/*
 * A non-cancelable loading spinner kept as one shared instance in the companion object. show
 * creates it on first use, displays it if hidden, and restarts a timer that calls dismiss on its
 * last tick. dismiss hides the spinner and clears the instance, so the next show builds a fresh
 * one with the caller's context.
 */
package com.app.maskparty.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.app.maskparty.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class Loading(
    context: Context
) : Dialog(context) {

    companion object {
        private var dialog: Loading? = null
        private var timer: Disposable? = null
        fun show(context: Context) {
            // Skips a finishing activity. Other failures while creating or showing are caught and
            // only logged.
            if (context is Activity) {
                if (context.isFinishing) {
                    return
                }
            }
            try {
                if (null == dialog) {
                    dialog = Loading(context)
                    dialog!!.setCancelable(false)
                    val window = dialog!!.window
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Dismiss automatically after 30 seconds; a later show restarts the count.
            val realtime = Observable.intervalRange(
                1,
                30,
                0,
                1,
                TimeUnit.SECONDS
            )
            // Disposing the previous timer means repeated show calls keep only one pending
            // auto-dismiss.
            timer?.dispose()
            // intervalRange emits 1 through 30, the first with no delay and then one per second,
            // so value 30 arrives about 29 seconds after show.
            timer = realtime.subscribe {
                if (it == 30L) dismiss()
            }
        }

        fun dismiss() {
            // Only a showing instance is cleared. An instance that exists but is hidden is kept
            // and reused by the next show.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
                dialog = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
    }
}
