/*
 * Ties a LiveMainActivity to a fixed timeout as a DelayedRunner.Callback. When the runner calls
 * run, both are passed on to LiveMainActivity.scheduleInviteCountdown, and the timeout set at
 * create time is reused on every run.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveMainCallback implements DelayedRunner.Callback {
  private final LiveMainActivity activity;
  private final long timeout;

  private LiveMainCallback(LiveMainActivity activity, long timeout) {
    this.activity = activity;
    this.timeout = timeout;
  }

  public static DelayedRunner.Callback create(LiveMainActivity activity, long timeout) {
    return new LiveMainCallback(activity, timeout);
  }

  @Override public void run() {
    LiveMainActivity.scheduleInviteCountdown(activity, timeout);
  }
}
