/*
 * Sends touch events from RefreshListView's own TouchListener callback to
 * ChatActivity.handleListTouch, along with the activity, the touched view and the MotionEvent.
 */
package com.dalvotix.bufu.message.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

final class ChatListTouchListener implements RefreshListView.TouchListener {
  private final ChatActivity activity;

  private ChatListTouchListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from this factory; each one keeps a strong
   * reference to the activity.
   */
  public static RefreshListView.TouchListener create(final ChatActivity activity) {
    return new ChatListTouchListener(activity);
  }

  @Override
  public void onTouch(final View v, final MotionEvent motionEvent) {
    ChatActivity.handleListTouch(activity, v, motionEvent);
  }
}
