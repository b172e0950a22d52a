// Stand-in for AMap 2D map SDK's MyLocationStyle: kept by the map (the plain map draws no overlay).
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private long interval = 1000;
    private int radiusFillColor;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long millis) { interval = millis; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
