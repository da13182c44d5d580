/*
 * Sends view clicks to ChatActivity.handleEmojiClick together with the ChatActivity the listener
 * was built for.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

final class ChatEmojiClickListener implements View.OnClickListener {
  private final ChatActivity activity;

  private ChatEmojiClickListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(final ChatActivity activity) {
    return new ChatEmojiClickListener(activity);
  }

  @Override
  public void onClick(final View v) {
    ChatActivity.handleEmojiClick(activity, v);
  }
}
