// Stand-in for AMap location SDK's AMapLocation: an Android Location plus the place names Geocoder gave.
package com.amap.api.location;

import android.location.Location;

/**
 * Carries either a location fix with error code 0 and "success", or an error code and its message;
 * the place names start empty.
 */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    String province = "", city = "", district = "", address = "";

    AMapLocation(Location fix) { super(fix); errorCode = 0; errorInfo = "success"; }
    AMapLocation(int errorCode, String errorInfo) { super("lbs"); this.errorCode = errorCode; this.errorInfo = errorInfo; }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }

    @Override public String toString() {
        return "AMapLocation[errorCode=" + errorCode + " " + errorInfo + " lat=" + getLatitude() + " lon=" + getLongitude()
                + " city=" + city + " district=" + district + " address=" + address + "]";
    }
}
