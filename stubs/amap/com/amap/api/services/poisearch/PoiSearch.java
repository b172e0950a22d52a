// Stand-in for AMap search SDK's PoiSearch: places from Android's Geocoder (by name, or around the bound's centre
// when the keyword is empty), kept within the bound, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Ignores category, city and city limit; a keyword searches by name, an empty keyword
 * reverse-geocodes the bound centre, and neither answers code 1901.
 */
public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.context = context; this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        // Asks for every page up to this one: pageNum 2, pageSize 20 requests 40 and keeps places
        // 20 to 39.
        int page = Math.max(query.pageNum, 1), max = page * query.pageSize;
        SearchBound b = bound;
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override public void onGeocode(List<Address> list) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                float[] d = new float[1];
                for (Address a : list) {
                    // Addresses without coordinates sit at the bound centre, or 0,0 without a
                    // bound.
                    LatLonPoint p = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude())
                            : b != null ? b.center : new LatLonPoint(0, 0);
                    if (b != null) {
                        Location.distanceBetween(b.center.getLatitude(), b.center.getLongitude(), p.getLatitude(), p.getLongitude(), d);
                        // Drops places farther than radius metres from the centre.
                        if (d[0] > b.radius) continue;
                    }
                    String street = (s(a.getThoroughfare()) + s(a.getSubThoroughfare()));
                    String title = a.getFeatureName() != null ? a.getFeatureName() : a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : street;
                    pois.add(new PoiItem(p.getLatitude() + "," + p.getLongitude(), p, title, street, s(a.getLocality()), s(a.getSubLocality())));
                }
                if (b != null && b.distanceSort) pois.sort(Comparator.comparingDouble(i -> {
                    Location.distanceBetween(b.center.getLatitude(), b.center.getLongitude(),
                            i.getLatLonPoint().getLatitude(), i.getLatLonPoint().getLongitude(), d);
                    return d[0];
                }));
                int from = Math.min((page - 1) * query.pageSize, pois.size()), to = Math.min(from + query.pageSize, pois.size());
                PoiResult r = new PoiResult(query, new ArrayList<>(pois.subList(from, to)));
                main.post(() -> { if (listener != null) listener.onPoiSearched(r, 1000); });
            }
            @Override public void onError(String message) {
                main.post(() -> { if (listener != null) listener.onPoiSearched(null, 1804); });
            }
        };
        Geocoder g = ServiceSettings.geocoder(context);
        if (!query.keyword.isEmpty()) g.getFromLocationName(query.keyword, max, answer);
        else if (b != null) g.getFromLocation(b.center.getLatitude(), b.center.getLongitude(), max, answer);
        else main.post(() -> { if (listener != null) listener.onPoiSearched(null, 1901); });
    }

    private static String s(String v) { return v == null ? "" : v; }

    public static class Query {
        final String keyword;
        private boolean cityLimit;
        int pageSize = 20, pageNum = 1;

        public Query(String keyword, String category, String city) { this.keyword = keyword == null ? "" : keyword; }

        public boolean getCityLimit() { return cityLimit; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center; this.radius = radius; this.distanceSort = isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
