/*
 * Adapts an AMap location callback to LoginActivity: each location update is passed, together with
 * the activity captured by create, to the static LoginActivity.onLocationChanged.
 */
package com.dalvotix.bufu.user.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LoginActivityLocationListener implements AMapLocationListener {
  private final LoginActivity activity;

  private LoginActivityLocationListener(LoginActivity activity) {
    this.activity = activity;
  }

  public static AMapLocationListener create(LoginActivity activity) {
    return new LoginActivityLocationListener(activity);
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    LoginActivity.onLocationChanged(activity, location);
  }
}
