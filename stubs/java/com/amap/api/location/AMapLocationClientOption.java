// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption): how to
// locate. The mode picks Android's location providers; the other settings are kept as given.
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean locationCacheEnable = true;
    private boolean onceLocationLatest;

    public enum AMapLocationMode {
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** Every provider. */
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public void setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }

    boolean usesProvider(String provider) {
        switch (locationMode) {
            case Battery_Saving:
                return !LocationManager.GPS_PROVIDER.equals(provider);
            case Device_Sensors:
                return LocationManager.GPS_PROVIDER.equals(provider);
            default:
                return true;
        }
    }
}
