// Stand-in for AMap search SDK's ServiceSettings: privacy calls are no-ops; geocoder() is the one Android Geocoder
// (per application) that the location client, GeocodeSearch and PoiSearch ask in place of AMap's servers.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Geocoder;

public class ServiceSettings {
    private static Geocoder geocoder;
    private static Context app;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}
    public static void updatePrivacyAgree(Context context, boolean isAgree) {}

    public static synchronized Geocoder geocoder(Context context) {
        Context c = context.getApplicationContext();
        if (c != app) { app = c; geocoder = new Geocoder(c); }
        return geocoder;
    }
}
