// Stand-in for AMap search SDK's RegeocodeAddress, filled from an android.location.Address.
package com.amap.api.services.geocoder;

import android.location.Address;

/**
 * Format address is the first address line, else empty.
 */
public class RegeocodeAddress {
    private final Address a;

    RegeocodeAddress(Address a) { this.a = a; }

    public String getFormatAddress() { return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : ""; }
    public String getProvince() { return a.getAdminArea(); }
    public String getCity() { return a.getLocality(); }
    public String getDistrict() { return a.getSubLocality(); }
    public String getTownship() { return a.getThoroughfare(); }
}
