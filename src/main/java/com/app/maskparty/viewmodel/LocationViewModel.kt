/*
 * Keeps the current city, the located city and the coordinates as process-wide LiveData in a
 * companion object. initLocation fills them from a location fix, resetLocation sets them to
 * defaults and clear empties them.
 */
package com.app.maskparty.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.maskparty.entity.City
import com.app.maskparty.helper.LocationHelper
import com.app.maskparty.store.DB
import timber.log.Timber

class LocationViewModel : ViewModel() {

    companion object {
        val current = MutableLiveData<City>()//当前城市
        val locationCity = MutableLiveData<City>()//定位城市
        val longitude = MutableLiveData<Double>()//经度
        val latitude = MutableLiveData<Double>()//纬度

        /**
         * 高德定位
         * 获取定位城市
         */
        fun initLocation(activity: FragmentActivity) {
            // Each emitted fix looks up its city by name in the local city table, and its
            // coordinates are posted whether or not a match is found.
            LocationHelper(activity).startLocation()
                .subscribe { aMapLocation ->
                    Timber.d("amap=>>>>$aMapLocation")
                    val dbCity =
                        DB.instance.cityDao.queryRaw("where CITY_NAME=?", aMapLocation.city)
                            .getOrNull(0)
                    // Without a database match, locationCity keeps its previous value.
                    if (null != dbCity) {
                        locationCity.postValue(City(dbCity.cityCode, aMapLocation.city, ""))
                    }
                    longitude.postValue(aMapLocation.longitude)
                    latitude.postValue(aMapLocation.latitude)
                    // The default city with code "0" is set only when no city has been chosen yet,
                    // so an earlier selection survives new fixes.
                    if (null == current.value) {
                        current.postValue(City("0", "附近", ""))
                    }
                }
        }

        fun resetLocation() {
            current.postValue(City("0", "附近", ""))
            longitude.postValue(0.0)
            latitude.postValue(0.0)
        }

        /**
         * Uses setValue, so it must run on the main thread, unlike the other methods, which post.
         */
        fun clear() {
            current.value = null
            locationCity.value = null
            longitude.value = null
            latitude.value = null
        }
    }
}
