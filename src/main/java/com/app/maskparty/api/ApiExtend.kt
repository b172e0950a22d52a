/*
 * Extensions that tie a loading dialog to an Observable's lifetime and run its work on the IO
 * scheduler with results on the main thread.
 */
package com.app.maskparty.api

import android.content.Context
import com.app.maskparty.ui.dialog.Loading
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object ApiExtend {
    /**
     * Shows on subscribe and dismisses in doFinally, which runs after complete, error or dispose.
     * Applied after doInBackground, the show runs on the subscribing thread.
     */
    fun <T : Any> Observable<T>.showProgress(
        context: Context,
        content: String = "请求中..."
    ): Observable<T> {
        return this.doOnSubscribe {
            println("doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}")
            Loading.show(context)
        }.doFinally {
            println("doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}")
            Loading.dismiss()
        }
    }

    fun <T : Any> Observable<T>.doInBackground(): Observable<T> {
        return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
