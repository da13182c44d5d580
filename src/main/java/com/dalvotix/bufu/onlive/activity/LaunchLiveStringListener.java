package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * Each result goes to LaunchLiveActivity.access$7400 together with the activity given at creation.
 */
final class LaunchLiveStringListener implements HostPresenter.StringResultListener {
  private final LaunchLiveActivity activity;

  private LaunchLiveStringListener(LaunchLiveActivity activity) {
    this.activity = activity;
  }

  @Override public void onValue(String result) {
    LaunchLiveActivity.access$7400(activity, result);
  }

  public static HostPresenter.StringResultListener create(LaunchLiveActivity activity) {
    return new LaunchLiveStringListener(activity);
  }
}
