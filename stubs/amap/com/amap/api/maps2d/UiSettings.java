// Stand-in for AMap 2D map SDK's UiSettings (kept, not drawn).
package com.amap.api.maps2d;

/**
 * Only stores these flags; nothing is drawn or acted on.
 */
public class UiSettings {
    private boolean zoomControls = true, myLocationButton;
    private int logoPosition;

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public int getLogoPosition() { return logoPosition; }
    public void setLogoPosition(int position) { logoPosition = position; }
}
