/*
 * Binds a LiveMainView and a long time value to a DelayedRunner callback; when onTimeout fires,
 * both go to LiveMainView.access$7900.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveMainTimedListener implements DelayedRunner.Callback {
  private final LiveMainView mainView;

  /**
   * Fixed at creation, so each callback reports the value it was built with.
   */
  private final long time;

  private LiveMainTimedListener(LiveMainView mainView, long time) {
    this.mainView = mainView;
    this.time = time;
  }

  public static DelayedRunner.Callback create(LiveMainView mainView, long time) {
    return new LiveMainTimedListener(mainView, time);
  }

  @Override
  public void onTimeout() {
    LiveMainView.access$7900(mainView, time);
  }
}
