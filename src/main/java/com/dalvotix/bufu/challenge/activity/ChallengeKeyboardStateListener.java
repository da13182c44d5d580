/*
 * Bridges KPSwitchConflictUtil's switch-click callback to ChallengeActivity.onSoftKeyboardChanged
 * with its visible flag as is; it is a separate route from the keyboard-showing callback, which
 * reaches onSoftStateChanged instead.
 */
package com.dalvotix.bufu.challenge.activity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

final class ChallengeKeyboardStateListener implements KPSwitchConflictUtil.SwitchClickListener {
  private final ChallengeActivity activity;

  private ChallengeKeyboardStateListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static KPSwitchConflictUtil.SwitchClickListener create(ChallengeActivity activity) {
    return new ChallengeKeyboardStateListener(activity);
  }

  @Override public void onClickSwitch(boolean visible) {
    activity.onSoftKeyboardChanged(visible);
  }
}
