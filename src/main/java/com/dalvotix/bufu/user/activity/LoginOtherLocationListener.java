/*
 * Adapts an AMap location callback to LoginOtherActivity: each location update is passed, together
 * with the activity captured by create, to the static LoginOtherActivity.onLocationChanged.
 */
package com.dalvotix.bufu.user.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LoginOtherLocationListener implements AMapLocationListener {
  private final LoginOtherActivity activity;

  private LoginOtherLocationListener(LoginOtherActivity activity) {
    this.activity = activity;
  }

  public static AMapLocationListener create(LoginOtherActivity activity) {
    return new LoginOtherLocationListener(activity);
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    LoginOtherActivity.onLocationChanged(activity, location);
  }
}
