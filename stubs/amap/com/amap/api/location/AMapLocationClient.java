// Stand-in for AMap location SDK's AMapLocationClient: reports the newest fix Android's LocationManager holds
// (GPS, network or fused), with place names from Android's Geocoder, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.ServiceSettings;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}
    public static void updatePrivacyAgree(Context context, boolean isAgree) {}

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void stopLocation() { started = false; }

    /**
     * Posts a single report on a later turn of the main looper and never repeats, unlike AMap's
     * client, which by default keeps reporting at the option's interval until stopLocation;
     * calling stopLocation before that turn drops the report.
     */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) listener.onLocationChanged(locate());
        });
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "no location permission");
        }
        if (best == null) return new AMapLocation(13, "no location fix");
        if (!option.isMockEnable() && best.isMock()) return new AMapLocation(15, "mock location");
        AMapLocation a = new AMapLocation(best);
        try {
            List<Address> list = ServiceSettings.geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address ad = list.get(0);
                a.province = s(ad.getAdminArea());
                a.city = s(ad.getLocality());
                a.district = s(ad.getSubLocality());
                a.address = ad.getMaxAddressLineIndex() >= 0 ? s(ad.getAddressLine(0)) : "";
            }
        } catch (Exception ignored) {
        }
        return a;
    }

    private static String s(String v) { return v == null ? "" : v; }
}
