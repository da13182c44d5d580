/*
 * Sends view clicks to ChatActivity.handleMoreClick together with the ChatActivity the listener
 * was built for.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

final class ChatMoreClickListener implements View.OnClickListener {
  private final ChatActivity activity;

  private ChatMoreClickListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(final ChatActivity activity) {
    return new ChatMoreClickListener(activity);
  }

  @Override
  public void onClick(final View v) {
    ChatActivity.handleMoreClick(activity, v);
  }
}
