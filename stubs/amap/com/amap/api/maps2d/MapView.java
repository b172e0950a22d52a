// Stand-in for AMap 2D map SDK's MapView: a plain view holding an AMap; dragging it pans the camera.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Plain background, no tiles; drags pan the camera, release fires the finish callback, destroy
 * stops location.
 */
public class MapView extends View {
    private final AMap map;
    private float lastX, lastY;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8));
    }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { map.setMyLocationEnabled(false); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.touchListener != null) map.touchListener.onTouch(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: lastX = e.getX(); lastY = e.getY(); break;
            case MotionEvent.ACTION_MOVE: map.pan(e.getX() - lastX, e.getY() - lastY, false); lastX = e.getX(); lastY = e.getY(); break;
            case MotionEvent.ACTION_UP: map.pan(0, 0, true); break;
        }
        return true;
    }
}
