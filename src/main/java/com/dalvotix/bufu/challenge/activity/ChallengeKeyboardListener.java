/*
 * Relays the kpswitch KeyboardUtil keyboard-showing callback to
 * ChallengeActivity.onSoftStateChanged, passing the visible flag on unchanged; create is the only
 * way to build one, since the constructor is private.
 */
package com.dalvotix.bufu.challenge.activity;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

final class ChallengeKeyboardListener implements KeyboardUtil.OnKeyboardShowingListener {
  private final ChallengeActivity activity;

  private ChallengeKeyboardListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static KeyboardUtil.OnKeyboardShowingListener create(ChallengeActivity activity) {
    return new ChallengeKeyboardListener(activity);
  }

  @Override public void onKeyboardShowing(boolean visible) {
    activity.onSoftStateChanged(visible);
  }
}
