/*
 * Wraps a location client in an RxJava Observable. The constructor creates one client and one
 * option set (sign-in purpose, high accuracy, mock locations off, cache on), applies them, and
 * makes sure the client is stopped. The client and option are then shared by every subscription to
 * startLocation().
 */
package com.app.maskparty.helper

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class LocationHelper(context: Context) {
    //声明AMapLocationClient类对象
    var mLocationClient: AMapLocationClient? = null

    //声明mLocationOption对象
    var mLocationOption: AMapLocationClientOption? = null


    init {
        //初始化定位
        mLocationClient = AMapLocationClient(context.applicationContext)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()

        mLocationOption!!.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption!!.isMockEnable = false
        mLocationOption!!.isLocationCacheEnable = true
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationClient!!.stopLocation()
    }


    fun startLocation(): Observable<AMapLocation> {
        return Observable.create { emitter: ObservableEmitter<AMapLocation> ->
            mLocationClient!!.setLocationListener { location ->
                //定位信息回调
                emitter.onNext(location)
                // Stopping after each callback means one subscription normally yields a single
                // fix. No onComplete is ever sent, so callers take as many items as they need.
                mLocationClient!!.stopLocation()
            }
            // Disposing also stops the client, which covers a dispose that happens before any fix
            // arrives.
            emitter.setCancellable { mLocationClient!!.stopLocation() }
            mLocationClient!!.startLocation()
        }
    }
}
