// Stand-in for AMap location SDK's AMapLocationClientOption (only the mock setting changes what the client reports).
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationPurpose purpose;
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private boolean mockEnable = true, cacheEnable = true;

    public AMapLocationPurpose getLocationPurpose() { return purpose; }
    public void setLocationPurpose(AMapLocationPurpose purpose) { this.purpose = purpose; }
    public AMapLocationMode getLocationMode() { return mode; }
    public void setLocationMode(AMapLocationMode mode) { this.mode = mode; }
    public boolean isMockEnable() { return mockEnable; }
    public void setMockEnable(boolean mockEnable) { this.mockEnable = mockEnable; }
    public boolean isLocationCacheEnable() { return cacheEnable; }
    public void setLocationCacheEnable(boolean cacheEnable) { this.cacheEnable = cacheEnable; }

    /**
     * Only SignIn here; the SDK's enum also has Transport and Sport.
     */
    public enum AMapLocationPurpose { SignIn }
    /**
     * Only Hight_Accuracy here; the SDK also offers Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationMode { Hight_Accuracy }
}
