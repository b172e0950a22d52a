// Stand-in for AMap 2D map SDK's BitmapDescriptorFactory: draws the app's drawable into a bitmap.
package com.amap.api.maps2d.model;

import android.app.AppGlobals;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Renders the drawable at intrinsic size, at least one pixel per side.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        Application app = AppGlobals.getInitialApplication();
        Drawable d = app.getResources().getDrawable(resId, app.getTheme());
        int w = Math.max(d.getIntrinsicWidth(), 1), h = Math.max(d.getIntrinsicHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }
}
