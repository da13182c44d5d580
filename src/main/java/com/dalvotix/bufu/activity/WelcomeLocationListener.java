/*
 * Receives AMap location updates and hands each AMapLocation to
 * WelcomeActivity.lambda$requestLocation$5 on the activity given to create. Each update is passed
 * on as received, without any checks here.
 */
package com.dalvotix.bufu.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class WelcomeLocationListener implements AMapLocationListener {
    private final WelcomeActivity activity;

    private WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static AMapLocationListener create(WelcomeActivity activity) {
        return new WelcomeLocationListener(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        activity.lambda$requestLocation$5(aMapLocation);
    }
}
