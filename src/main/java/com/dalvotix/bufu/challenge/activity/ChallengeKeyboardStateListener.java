package com.dalvotix.bufu.challenge.activity;

/**
 * Does the same forwarding as ChallengeKeyboardListener, but for another kpswitch interface, and
 * routes to onSoftKeyboardChanged.
 */
final class ChallengeKeyboardStateListener implements cn.dreamtobe.kpswitch.b.a_2.b_2 {
  private final ChallengeActivity activity;

  private ChallengeKeyboardStateListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static cn.dreamtobe.kpswitch.b.a_2.b_2 create(ChallengeActivity activity) {
    return new ChallengeKeyboardStateListener(activity);
  }

  @Override public void a(boolean visible) {
    activity.onSoftKeyboardChanged(visible);
  }
}
