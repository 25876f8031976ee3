// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Here: holds the latitude and longitude the app supplies.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
    private final double mLatitude;
    private final double mLongitude;

    public TTLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
