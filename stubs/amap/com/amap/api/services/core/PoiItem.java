// Stand-in for AMap search SDK's PoiItem: a place found through Android's Geocoder.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable place record, parcelled field by field.
 */
public class PoiItem implements Parcelable {
    private final String poiId, title, snippet, cityName, adName;
    private final LatLonPoint point;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet, String cityName, String adName) {
        this.poiId = poiId; this.point = point; this.title = title; this.snippet = snippet;
        this.cityName = cityName; this.adName = adName;
    }

    public String getPoiId() { return poiId; }
    public LatLonPoint getLatLonPoint() { return point; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel p, int flags) {
        // Order must match createFromParcel: Java evaluates arguments left to right, so latitude
        // is read first.
        p.writeString(poiId); p.writeDouble(point.getLatitude()); p.writeDouble(point.getLongitude());
        p.writeString(title); p.writeString(snippet); p.writeString(cityName); p.writeString(adName);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override public PoiItem createFromParcel(Parcel p) {
            return new PoiItem(p.readString(), new LatLonPoint(p.readDouble(), p.readDouble()),
                    p.readString(), p.readString(), p.readString(), p.readString());
        }
        @Override public PoiItem[] newArray(int n) { return new PoiItem[n]; }
    };
}
