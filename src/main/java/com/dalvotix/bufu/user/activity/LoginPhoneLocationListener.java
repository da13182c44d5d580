/*
 * Adapts an AMap location callback to LoginPhoneActivity: each location update is passed, together
 * with the activity captured by create, to the static LoginPhoneActivity.onLocationChanged.
 */
package com.dalvotix.bufu.user.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LoginPhoneLocationListener implements AMapLocationListener {
  private final LoginPhoneActivity activity;

  private LoginPhoneLocationListener(LoginPhoneActivity activity) {
    this.activity = activity;
  }

  public static AMapLocationListener create(LoginPhoneActivity activity) {
    return new LoginPhoneLocationListener(activity);
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    LoginPhoneActivity.onLocationChanged(activity, location);
  }
}
