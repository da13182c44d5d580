/*
 * Receives AMap location updates and forwards each AMapLocation, with the LaunchLiveActivity fixed
 * at creation, to LaunchLiveActivity.access$9100.
 */
package com.dalvotix.bufu.onlive.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LaunchLiveLocationCallback implements AMapLocationListener {
    /**
     * Holds a strong reference, so the activity stays reachable for as long as this listener is.
     */
    private final LaunchLiveActivity activity;

    private LaunchLiveLocationCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static AMapLocationListener create(LaunchLiveActivity activity) {
        return new LaunchLiveLocationCallback(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LaunchLiveActivity.access$9100(activity, location);
    }
}
