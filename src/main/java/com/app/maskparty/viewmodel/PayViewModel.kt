/*
 * Creates an order through the API and hands its pay_info to Alipay or WeChat Pay, exposing the
 * outcome as a Boolean stream. The WeChat app id and IWXAPI handle live in the companion and are
 * registered whenever a PayViewModel is built. Success is broadcast locally as paySuccessAction,
 * and failures close the pay UI through Action.CLOSE_PAY.
 */
package com.app.maskparty.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alipay.sdk.app.PayTask
import com.app.maskparty.MaskApplication
import com.app.maskparty.api.Api
import com.app.maskparty.constants.Action
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.entity.OrderEntity
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.WePayReq
import com.app.maskparty.exception.BusinessException
import com.app.maskparty.store.DB
import com.app.maskparty.ui.dialog.Loading
import com.app.maskparty.utils.ToastUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PayViewModel : ViewModel() {

    init {
        // Runs for every new instance, so wxApi is recreated and registered again each time an app
        // id is known.
        registerWePay(MaskApplication.application)
    }

    companion object {
        var wxAppId = "YOUR_WX_APP_ID"
        const val paySuccessAction = "com.app.maskparty.wepay"

        var wxApi: IWXAPI? = null

        fun registerWePay(context: Context) {
            // The stored id is consulted only when none is held in memory.
            if (wxAppId.isEmpty()) {
                DB.instance.sysConfigDao.load(SysConfigKeys.wxAppId)?.let {
                    wxAppId = it.value
                }
            }

            if (wxAppId.isNotEmpty()) {
                wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false)
                wxApi!!.registerApp(wxAppId)
            }
        }
    }

    private fun wePay(context: Context, order: OrderEntity) {
        // pay_info holds the WeChat request as JSON. Its appid replaces the companion id and is
        // saved under SysConfigKeys.wxAppId for later registrations.
        val wxPayEntity = Gson().fromJson(order.pay_info, WePayReq::class.java)
        wxAppId = wxPayEntity.appid
        DB.instance.sysConfigDao.insertOrReplace(SysConfig(SysConfigKeys.wxAppId, wxAppId))
        if (null != wxApi && !wxApi!!.isWXAppInstalled) {
            // wePay runs inside flatMap before observeOn(mainThread), on a background thread, so a
            // Looper is prepared there before the toast is shown.
            Looper.prepare()
            ToastUtils.show("安装了微信App才能使用微信支付")
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(Action.CLOSE_PAY))
            Loading.dismiss()
            Looper.loop()
            return
        }
        val req = PayReq()
        req.appId = wxPayEntity.appid
        req.partnerId = wxPayEntity.partnerid
        req.prepayId = wxPayEntity.prepayid
        req.packageValue = wxPayEntity.pack
        req.nonceStr = wxPayEntity.noncestr
        req.timeStamp = wxPayEntity.timestamp
        req.sign = wxPayEntity.sign
        // No result is read back from the request, and orderCreate emits false for this channel
        // right after sending it.
        wxApi!!.sendReq(req)
    }

    /**
     * 支付宝支付处理
     */
    private fun alipay(context: Activity, order: OrderEntity): Observable<Boolean> {
        // payV2 blocks until Alipay finishes and runs on the background thread ahead of observeOn
        // in orderCreate.
        return Observable.just(1)
            .map { PayTask(context).payV2(order.pay_info, true) }
            .map {
                // Only resultStatus "9000" counts as success. For example, status "6001" with a
                // memo closes the pay UI and errors with the memo text, while a status without a
                // memo yields false.
                if (it.containsKey("resultStatus") && it["resultStatus"] == "9000") {
                    true
                } else {
                    if (it.containsKey("memo")) {
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent(Action.CLOSE_PAY))
                        throw BusinessException(0, it["memo"].toString())
                    }
                    false
                }
            }
    }

    /**
     * 创建订单
     * @param productType 商品类型
     * @param payChannel 支付渠道(1:微信,4:支付宝)
     */
    fun orderCreate(
        context: Context,
        productId: String,
        productType: String,
        payChannel: String
    ): Observable<Boolean> {
        // Loading is shown on subscribe and dismissed in doFinally after completion, error or
        // disposal.
        return Api.instance.orderCreate(productId, productType, payChannel)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Loading.show(context) }
            .flatMap {
                // Channel "4" is Alipay and needs an Activity context, and "1" is WeChat. Any
                // other channel emits false without paying.
                if (payChannel == "4") {
                    alipay(context as Activity, it.data.order)
                } else if (payChannel == "1") {
                    wePay(context, it.data.order)
                    Observable.just(false)
                } else {
                    Observable.just(false)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { Loading.dismiss() }
            .doOnNext {
                // On the main thread, true broadcasts paySuccessAction, and false shows the
                // failure toast only for Alipay, since WeChat always emits false here.
                if (it) {
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent(paySuccessAction))
                } else if (payChannel == "4")
                    ToastUtils.show("支付失败")
            }
    }
}
