/*
 * Headless fragment that starts the given intent once attached, forwards the outcome to an RxJava
 * emitter as an RxActivity.Result, and then removes itself.
 */
package com.app.maskparty.helper

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.ObservableEmitter

class V4Fragment(
    var intent: Intent? = null,
    var emitter: ObservableEmitter<RxActivity.Result>?=null
) :Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        intent?.let {
            startActivityForResult(it,0)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code is reported as 0, and a null result intent becomes an empty Intent.
        emitter?.onNext(RxActivity.Result(0, resultCode, data ?: Intent()))
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }
}
