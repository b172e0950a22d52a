// Stand-in for AMap search SDK's GeocodeSearch: reverse geocoding through Android's Geocoder, answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.ServiceSettings;
import java.util.List;

/**
 * Reverse geocoding only, via Android Geocoder; answers post on the main looper, code 1000 or 1804
 * on error.
 */
public class GeocodeSearch {
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { this.context = context; }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        ServiceSettings.geocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1,
                new android.location.Geocoder.GeocodeListener() {
                    @Override public void onGeocode(List<Address> list) {
                        // No match gives a result holding null.
                        RegeocodeResult r = new RegeocodeResult(list.isEmpty() ? null : new RegeocodeAddress(list.get(0)));
                        main.post(() -> { if (listener != null) listener.onRegeocodeSearched(r, 1000); });
                    }
                    @Override public void onError(String message) {
                        main.post(() -> { if (listener != null) listener.onRegeocodeSearched(null, 1804); });
                    }
                });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
