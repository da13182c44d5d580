/*
 * Path callback for the photo picker tied to one LaunchLiveActivity: create binds the activity,
 * and each received path is passed with it to LaunchLiveActivity.access$7400.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class LaunchLiveStringListener implements PhotoPickerHelper.PathCallback {
  private final LaunchLiveActivity activity;

  private LaunchLiveStringListener(LaunchLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void onPath(String result) {
    LaunchLiveActivity.access$7400(activity, result);
  }

  public static PhotoPickerHelper.PathCallback create(LaunchLiveActivity activity) {
    return new LaunchLiveStringListener(activity);
  }
}
