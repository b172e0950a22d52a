package com.app.maskparty.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * startActivityForResult as an Observable: a V4Fragment added to the activity starts the screen
 * and reports its result.
 */
class RxActivity private constructor(private val activity: FragmentActivity) {
    private var intent = Intent()

    companion object {
        fun with(activity: FragmentActivity) = RxActivity(activity)
        fun with(fragment: Fragment) = RxActivity(fragment.requireActivity())
    }

    /**
     * The extras of this intent go to the started screen.
     */
    fun addIntent(intent: Intent) = apply { this.intent = intent }

    fun startActivity(clazz: Class<out Activity>): Observable<Result> = Observable.create { emitter ->
        activity.supportFragmentManager.beginTransaction()
            .add(V4Fragment(intent.setClass(activity, clazz), emitter), null)
            .commit()
    }

    class Result(val requestCode: Int, val resultCode: Int, val data: Intent) {
        @get:JvmName("isOkProperty")
        val isOk get() = resultCode == Activity.RESULT_OK

        fun isOk() = isOk
    }
}
