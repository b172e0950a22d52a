// Stand-in for AMap 2D map SDK's AMap: keeps camera, markers and my-location state and calls its listeners;
// my location comes from the (stand-in) AMap location client.
package com.amap.api.maps2d;

import android.content.Context;
import android.location.Location;
import android.view.MotionEvent;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps camera, markers and my-location state in memory and draws nothing; camera moves notify the
 * listener synchronously, and enabling my location starts a location client whose first fix with
 * error code 0 recentres the camera.
 */
public class AMap {
    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle style;
    private boolean myLocationEnabled;
    private Location myLocation;
    private AMapLocationClient locator;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    OnMapTouchListener touchListener;

    AMap(Context context) { this.context = context; }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }
    public Location getMyLocation() { return myLocation; }
    public void setMyLocationStyle(MyLocationStyle style) { this.style = style; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) { myLocationListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) { if (locator != null) locator.stopLocation(); return; }
        if (locator == null) {
            locator = new AMapLocationClient(context);
            locator.setLocationListener(l -> {
                if (l.getErrorCode() != 0) return;
                boolean first = myLocation == null;
                myLocation = l;
                if (myLocationListener != null) myLocationListener.onMyLocationChange(l);
                // Only the first good fix recentres, keeping the current zoom; later fixes just
                // update myLocation.
                if (first) moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(l.getLatitude(), l.getLongitude()), camera.zoom));
            });
        }
        locator.startLocation();
    }

    public void moveCamera(CameraUpdate u) {
        float zoom = u.zoom == null ? camera.zoom : Math.max(3, Math.min(19, u.zoom));
        camera = new CameraPosition(u.target == null ? camera.target : u.target, zoom, camera.tilt, camera.bearing);
        if (cameraListener != null) { cameraListener.onCameraChange(camera); cameraListener.onCameraChangeFinish(camera); }
    }

    /**
     * Jumps at once with no animation, unlike the real map.
     */
    public void animateCamera(CameraUpdate u) { moveCamera(u); }

    void pan(float dx, float dy, boolean finish) {
        if (finish) { if (cameraListener != null) cameraListener.onCameraChangeFinish(camera); return; }
        double degPerPx = 360 / (256 * Math.pow(2, camera.zoom));
        LatLng t = camera.target;
        double lat = Math.max(-85, Math.min(85, t.latitude + dy * degPerPx * Math.cos(Math.toRadians(t.latitude))));
        camera = new CameraPosition(new LatLng(lat, t.longitude - dx * degPerPx), camera.zoom, camera.tilt, camera.bearing);
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }

    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
}
