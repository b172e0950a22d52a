/*
 * Runs a face check against the user's avatar as one Observable chain: it encodes the avatar, gets
 * verification parameters from detectAuth, initialises WbCloudFaceVerifySdk, starts face capture,
 * then confirms the order with getDetectInfo. A failure at any stage ends the chain with an error,
 * and the later stages do not run.
 */
package com.app.maskparty.viewmodel

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.exception.ApiException
import com.app.maskparty.exception.BusinessException
import com.app.maskparty.ui.dialog.Loading
import com.app.maskparty.utils.ImageUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class VerifyViewModel : ViewModel() {

    /**
     * Nothing runs until the result is subscribed. The loading dialog is shown at subscription
     * time.
     */
    fun startVerify(activity: FragmentActivity): Observable<Boolean> {

        // The detectAuth step sets these, and only the later getDetectInfo step reads them. That
        // step runs after detectAuth in the same chain.
        var orderNo = ""
        var nonce = ""

        // The query suffix is appended to the avatar URL before encoding, and subscribeOn runs
        // this on the io scheduler.
        return ImageUtils.toBase64(activity, UserEntity.instance.avatar_url.plus("?imageView2/2/w/1000"))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                Loading.show(activity)
            }.flatMap {
                Api.instance
                    .detectAuth(it)
            }.observeOn(AndroidSchedulers.mainThread())
            .flatMap { res ->
                if (!res.isOk()) throw ApiException("0", "获取认证信息失败")
                // observeOn above moves this work to the main thread, so the Bundle and initSdk
                // are handled there. A reply that is not ok throws an ApiException.
                val data = Bundle().also { bundle ->
                    bundle.putSerializable("inputData", WbCloudFaceVerifySdk.InputData(res.data.faceId, res.data.orderNo, res.data.webankAppId, res.data.version, res.data.nonce, res.data.userId, res.data.sign, FaceVerifyStatus.Mode.GRADE, res.data.licence))
                    bundle.putString("colorMode", "black")
                    bundle.putBoolean("videoUpload", true)
                }.also {
                    orderNo = res.data.orderNo
                    nonce = res.data.nonce
                }
                // Turns the initSdk callbacks into a stream: login success emits true, and login
                // failure becomes an error, so capture starts only after a successful login.
                Observable.create<Boolean> { emitter ->
                    WbCloudFaceVerifySdk.getInstance()
                        .initSdk(
                            activity, data,
                            object : WbCloudFaceVerifyLoginListener {
                                override fun onLoginSuccess() {
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                }

                                override fun onLoginFailed(p0: WbFaceError?) {
                                    emitter.onError(BusinessException(0, "初始化人脸认证失败"))
                                }
                            })
                }
            }.flatMap {
                Observable.create<Boolean> { emitter ->
                    WbCloudFaceVerifySdk.getInstance()
                        .startWbFaceVerifySdk(activity) {
                            // Only an explicit success emits true. Any other result is logged and
                            // turned into a BusinessException.
                            if (it?.isSuccess == true) emitter.onNext(true)
                            else {
                                Timber.e(
                                    "人脸认证失败,reason:" + it.error.reason +
                                            ",code:" + it.error.code +
                                            ",desc:" + it.error.desc
                                )
                                //41000为自己取消认证
                                if (it.error.code == "41000"){
                                    emitter.onError(BusinessException(0,"取消认证"))
                                }else{
                                    emitter.onError(BusinessException(0, "认证失败"))
                                }

                            }
                            // After onError, the RxJava emitter is already terminated and ignores
                            // this call.
                            emitter.onComplete()
                        }
                }
            }.doInBackground()
            .flatMap {
                Api.instance
                    .getDetectInfo(orderNo, nonce)
            }.map {
                // An ok reply maps to true; otherwise the chain ends with an ApiException.
                if (!it.isOk()) throw ApiException("0", "同步认证失败")
                true
            }
    }
}
