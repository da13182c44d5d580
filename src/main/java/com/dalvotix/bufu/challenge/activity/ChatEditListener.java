/*
 * Forwards ChatEditView state changes to ChallengeActivity.onStateChanged, passing the int state
 * through untouched; instances come only from the static create factory.
 */
package com.dalvotix.bufu.challenge.activity;

import com.dalvotix.bufu.component.ChatEditView;

final class ChatEditListener implements ChatEditView.OnStateChangeListener {
  private final ChallengeActivity activity;

  private ChatEditListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  public static ChatEditView.OnStateChangeListener create(ChallengeActivity activity) {
    return new ChatEditListener(activity);
  }

  @Override public void onStateChanged(int state) {
    activity.onStateChanged(state);
  }
}
