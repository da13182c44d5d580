package com.dalvotix.bufu.challenge.activity;

/**
 * Forwards each visibility flag it receives to the activity's onSoftStateChanged. It holds a
 * strong reference to the activity.
 */
final class ChallengeKeyboardListener implements cn.dreamtobe.kpswitch.b.c_2.b_2 {
  private final ChallengeActivity activity;

  private ChallengeKeyboardListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static cn.dreamtobe.kpswitch.b.c_2.b_2 create(ChallengeActivity activity) {
    return new ChallengeKeyboardListener(activity);
  }

  @Override public void a(boolean visible) {
    activity.onSoftStateChanged(visible);
  }
}
