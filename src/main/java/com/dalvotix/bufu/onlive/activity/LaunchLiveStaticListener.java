package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * With no state, one shared instance serves every caller. Each value goes to
 * LaunchLiveActivity.access$7500.
 */
final class LaunchLiveStaticListener implements HostPresenter.StringActionListener {
  private static final LaunchLiveStaticListener INSTANCE = new LaunchLiveStaticListener();

  private LaunchLiveStaticListener() {
  }

  @Override public void onValue(String result) {
    LaunchLiveActivity.access$7500(result);
  }

  public static HostPresenter.StringActionListener getInstance() {
    return INSTANCE;
  }
}
