/*
 * Bridges a DelayedTaskScheduler firing to the owning LiveMainView, passing a long value captured
 * at creation.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class LiveMainViewTimerCallback implements DelayedTaskScheduler.Callback {
  private final LiveMainView owner;

  private final long value;

  private LiveMainViewTimerCallback(LiveMainView owner, long value) {
    this.owner = owner;
    this.value = value;
  }

  public static DelayedTaskScheduler.Callback create(LiveMainView owner, long value) {
    return new LiveMainViewTimerCallback(owner, value);
  }

  @Override
  public void onFire() {
    // The value handed on is the one fixed when the callback was created, not one read at fire
    // time.
    LiveMainView.access$7700(owner, value);
  }
}
