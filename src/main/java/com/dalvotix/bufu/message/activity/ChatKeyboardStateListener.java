/*
 * Connects the keyboard-panel switch callback from the kpswitch library to
 * ChatActivity.handleKeyboardState, passing along the activity and the isOpen flag that the
 * library reports.
 */
package com.dalvotix.bufu.message.activity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

final class ChatKeyboardStateListener implements KPSwitchConflictUtil.SwitchClickListener {
  private final ChatActivity activity;

  private ChatKeyboardStateListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener that keeps a strong reference to the given activity.
   */
  public static KPSwitchConflictUtil.SwitchClickListener create(final ChatActivity activity) {
    return new ChatKeyboardStateListener(activity);
  }

  @Override
  public void onClickSwitch(final boolean isOpen) {
    ChatActivity.handleKeyboardState(activity, isOpen);
  }
}
