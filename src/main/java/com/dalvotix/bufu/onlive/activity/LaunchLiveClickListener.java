/*
 * Turns View clicks into calls on a LaunchLiveActivity: create wraps the activity, and each
 * onClick passes that activity and the clicked view to its static handleViewClick.
 */
package com.dalvotix.bufu.onlive.activity;

import android.view.View;

final class LaunchLiveClickListener implements View.OnClickListener {
  private final LaunchLiveActivity activity;

  private LaunchLiveClickListener(LaunchLiveActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LaunchLiveActivity activity) {
    return new LaunchLiveClickListener(activity);
  }

  @Override public void onClick(View view) {
    LaunchLiveActivity.handleViewClick(activity, view);
  }
}
