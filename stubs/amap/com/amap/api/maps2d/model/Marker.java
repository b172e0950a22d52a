// Stand-in for AMap 2D map SDK's Marker: a marker the map keeps.
package com.amap.api.maps2d.model;

public class Marker {
    private final MarkerOptions o;

    public Marker(MarkerOptions o) { this.o = o; }

    public LatLng getPosition() { return o.position; }
    public String getTitle() { return o.title; }
    public String getSnippet() { return o.snippet; }
}
