/*
 * Lets the user pick a nearby place on a map and returns it to the calling screen. When the camera
 * stops moving, its center becomes the search point. The code then reverse-geocodes that point,
 * and on success runs a nearby place search around it, putting the places into the list. Tapping a
 * list item or the locate button moves the camera, which starts the same chain again. sendLocation
 * returns the selected place as the "poiItem" extra with RESULT_OK, and the lifecycle overrides
 * forward each state change to the map view.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.app.maskparty.R
import com.app.maskparty.databinding.ActivitySendLocationBinding
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.adapter.LocationResultAdapter
import com.app.maskparty.utils.ToastUtils
import timber.log.Timber

/**
 * The layout is inflated by the parent class through the generated binding type; bindingView gives
 * access to the map, list and buttons.
 */
class SendLocationActivity : ParentActivity<ActivitySendLocationBinding>(R.layout.activity_send_location, null) {
  val mAdapter: LocationResultAdapter = LocationResultAdapter()
  private var geocoderSearch: GeocodeSearch? = null
  var poiSearch: PoiSearch? = null
  var query: PoiSearch.Query? = null
  private var searchLatlonPoint: LatLonPoint? = null
  /**
   * An empty keyword, so every place search is bounded only by area, not by name.
   */
  val searchKey = ""

  override fun renderUI() {
    setTranslucentStatus(this)
    setStatusBarInsets(bindingView.flActionBtn)
    bindingView.locationList.adapter = mAdapter
    // Moving the camera here does not change the list directly. The move ends in
    // onCameraChangeFinish, which searches again around the tapped place.
    mAdapter.setOnItemClickListener { adapter, view, position ->
      if (position != mAdapter.selectedPosition) {
        val poiItem = mAdapter.getItem(position)
        val latLng = LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        bindingView.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
      }
    }

    // The map view must be created before its map is read on the next line.
    bindingView.map.onCreate(null)
    val aMap: AMap = bindingView.map.map

    val myLocationStyle = MyLocationStyle()
    // Updates the shown position every 2000 milliseconds.
    myLocationStyle.interval(2000)
    myLocationStyle.radiusFillColor(Color.parseColor("#505C85FB"))

    val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot)
    Timber.d("height:" + bitmapDescriptor.height)
    Timber.d("width:" + bitmapDescriptor.width)
    myLocationStyle.myLocationIcon(bitmapDescriptor)

    aMap.setMyLocationStyle(myLocationStyle)
    aMap.isMyLocationEnabled = true

    // Sets the starting zoom. Later moves from the list or the locate button use 16.
    aMap.moveCamera(CameraUpdateFactory.zoomTo(17.5f))
    val settings = aMap.uiSettings
    settings.isZoomControlsEnabled = false
    settings.isMyLocationButtonEnabled = true
    settings.logoPosition = 2
    aMap.setOnMapTouchListener {
      // Stops scrolling parents from taking over drag gestures, so panning reaches the map.
      bindingView.map.parent.requestDisallowInterceptTouchEvent(true)
    }
    aMap.setOnMyLocationChangeListener {
    }

    bindingView.map.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
      override fun onCameraChange(cameraPosition: CameraPosition?) {
      }

      override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // Throws if the callback passes a null position.
        val lat: Double = cameraPosition!!.target.latitude
        val lon: Double = cameraPosition.target.longitude
        searchLatlonPoint = LatLonPoint(lat, lon)
        geoAddress()
      }
    })

    // 定位
    bindingView.current.setOnClickListener(View.OnClickListener {
      // Does nothing until the map has a location fix.
      val latLng = bindingView.map.map.myLocation?.let { LatLng(it.latitude, it.longitude) } ?: return@OnClickListener
      searchLatlonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
      // The camera move itself starts the geocode and search through onCameraChangeFinish.
      bindingView.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
    })

    bindingView.btnClose.setOnClickListener {
      onBackPressed()
    }

    // 初始化赋值
    geocoderSearch = GeocodeSearch(this)
    geocoderSearch?.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
      // Runs the place search only when the result code is 1000 and a formatted address exists.
      // Otherwise the list keeps its previous places.
      override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // 解析result获取地址描述信息
        if (rCode == 1000) {
          if (result?.regeocodeAddress != null
            && result.regeocodeAddress.formatAddress != null
          ) {
            val province = result.regeocodeAddress.province
            val city = result.regeocodeAddress.city
            val district = result.regeocodeAddress.district
            val township = result.regeocodeAddress.township
            doSearchQuery()
          }
        }
      }

      override fun onGeocodeSearched(geocodeResult: GeocodeResult?, resultCode: Int) {}
    })
  }

  fun sendLocation(v: View) {
    // Leaves the screen open without a result when nothing is selected.
    val poiItem = mAdapter.getItemOrNull(mAdapter.selectedPosition) ?: return
    val intent = Intent()
    intent.putExtra("poiItem", poiItem)
    setResult(Activity.RESULT_OK, intent)
    finish()
  }

  /**
   * Replaces the query field on each call, so only a result whose query equals the latest one
   * fills the list.
   */
  fun doSearchQuery() {
    query = PoiSearch.Query(searchKey, "", "")
    query?.cityLimit = true
    query?.pageSize = 20
    query?.pageNum = 0
    // Before the first camera settle the point is null, so no search is sent.
    if (searchLatlonPoint != null) {
      poiSearch = PoiSearch(this, query)
      poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(poiItem: PoiItem?, resultCode: Int) {}

        override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
          if (resultCode == 1000) {
            if (poiResult?.query != null) {
              // A result with a non-matching query is dropped with no message.
              if (poiResult.query == query) {
                if (poiResult.pois != null && poiResult.pois.size > 0) {
                  mAdapter.setNewInstance(poiResult.pois)
                } else {
                  ToastUtils.show("无搜索结果")
                }
              }
            } else {
              ToastUtils.show("无搜索结果")
            }
          }
        }
      })
      // Limits the search to a 1000 meter radius around the last camera center.
      poiSearch!!.bound = PoiSearch.SearchBound(searchLatlonPoint, 1000, true)
      poiSearch!!.searchPOIAsyn()
    }
  }

  fun geoAddress() {
    // Before any camera settle the point is null and the call does nothing.
    if (searchLatlonPoint != null) {
      val query = RegeocodeQuery(searchLatlonPoint, 200f, "autonavi")// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
      geocoderSearch!!.getFromLocationAsyn(query)// 设置异步逆地理编码请求
    }
  }

  /**
   * Each lifecycle override forwards to the map view after calling the parent, keeping the map in
   * step with the activity.
   */
  override fun onResume() {
    super.onResume()
    bindingView.map.onResume()
  }

  override fun onPause() {
    super.onPause()
    bindingView.map.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    bindingView.map.onDestroy()
  }
}
