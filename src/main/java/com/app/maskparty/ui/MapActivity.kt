/*
 * Shows one place on an AMap 2D map. launch packs a title, a subtitle and the coordinates into the
 * Intent. renderUI reads them back, centers the camera at zoom 16 and adds a marker showing the
 * title and subtitle. The MapView's lifecycle follows the activity through onResume, onPause and
 * onDestroy, and its onCreate in renderUI runs before the map is used.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.MarkerOptions
import com.app.maskparty.R
import com.app.maskparty.databinding.ActivityMapBinding
import com.app.maskparty.parent.ParentActivity

class MapActivity : ParentActivity<ActivityMapBinding>(R.layout.activity_map, null) {

    companion object {
        fun launch(context: Context, title: String, subTitle: String, longitude: Double, latitude: Double) {
            context.startActivity(
                Intent(context, MapActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("subTitle", subTitle)
                    .putExtra("longitude", longitude)
                    .putExtra("latitude", latitude)
            )
        }
    }

    override fun renderUI() {
        val name = intent.getStringExtra("title")
        val address = intent.getStringExtra("subTitle")
        // LatLng takes latitude first, the reverse of launch's parameter order; a missing extra
        // falls back to 0.0.
        val latLng = LatLng(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        bindingView.title.text = name
        bindingView.subTitle.text = address
        bindingView.btnBack.setOnClickListener { onBackPressed() }
        bindingView.map.onCreate(null)
        bindingView.map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        bindingView.map.map.addMarker(MarkerOptions().position(latLng).title(name).snippet(address))
    }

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
