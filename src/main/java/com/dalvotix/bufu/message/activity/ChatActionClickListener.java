/*
 * Sends view clicks to ChatActivity.handleActionClick together with the ChatActivity the listener
 * was built for.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

final class ChatActionClickListener implements View.OnClickListener {
  private final ChatActivity activity;

  private ChatActionClickListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(final ChatActivity activity) {
    return new ChatActionClickListener(activity);
  }

  @Override
  public void onClick(final View v) {
    ChatActivity.handleActionClick(activity, v);
  }
}
