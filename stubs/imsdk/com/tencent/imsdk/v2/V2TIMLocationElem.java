// Stand-in for Tencent IM SDK's V2TIMLocationElem.
package com.tencent.imsdk.v2;

public class V2TIMLocationElem {
    private final String desc;
    private final double longitude, latitude;

    V2TIMLocationElem(String desc, double longitude, double latitude) {
        this.desc = desc; this.longitude = longitude; this.latitude = latitude;
    }

    public String getDesc() { return desc; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
