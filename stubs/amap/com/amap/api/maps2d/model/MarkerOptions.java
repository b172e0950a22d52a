// Stand-in for AMap 2D map SDK's MarkerOptions.
package com.amap.api.maps2d.model;

/**
 * Chainable setters; Marker reads these fields.
 */
public class MarkerOptions {
    LatLng position;
    String title, snippet;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
}
