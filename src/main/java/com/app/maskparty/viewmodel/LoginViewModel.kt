/*
 * Gates login on consent to the user protocol. If the stored flag is already set, it emits true at
 * once. Otherwise it shows a consent dialog and, on refusal, a second confirmation dialog.
 */
package com.app.maskparty.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.utils.DialogUtils
import io.reactivex.rxjava3.core.Observable

class LoginViewModel : ViewModel() {
    /**
     * 检查协议是否允许
     */
    fun checkProtocol(context: Context): Observable<Boolean> {
        // allowProtocol is read when checkProtocol is called, not at subscription, because
        // Observable.just takes an already computed value.
        return Observable.just(SharedPrefs.instance.allowProtocol)
            .flatMap {
                // The dialog cannot be cancelled, so a value arrives only through a button. The
                // emitter never calls onComplete, so the stream stays open after its first value.
                if (it) Observable.just(it)
                else Observable.create<Boolean> { emitter ->
                    DialogUtils.show(context,
                        title = "用户协议和隐私政策",
                        message = context.getString(R.string.login_tip),
                        negativeText = "暂不同意",
                        positiveText = "同意并接受",
                        positiveClickListener = { _, _ ->
                            emitter.onNext(true)
                        },
                        negativeClickListener = { _, _ ->
                            emitter.onNext(false)
                        }, cancelable = false)
                }
            }.flatMap {
                // Reached only after a refusal in the first dialog. Agreeing emits true, while the
                // exit button finishes every activity and emits nothing.
                if (it) Observable.just(it)
                else Observable.create<Boolean> { emitter ->
                    DialogUtils.show(context,
                        title = "确认提示",
                        message = context.getString(R.string.login_tip2),
                        negativeText = "退出应用",
                        positiveText = "同意并继续",
                        positiveClickListener = { _, _ ->
                            emitter.onNext(true)
                        },
                        negativeClickListener = { _, _ ->
                            MaskApplication.finishAllActivity()
                        },
                        cancelable = false
                    )
                }
            }
    }
}
