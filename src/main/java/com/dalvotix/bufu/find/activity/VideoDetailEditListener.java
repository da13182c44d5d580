/*
 * Listens for ChatEditView state changes and forwards the integer state, without interpreting it
 * here, to VideoDetailActivity.handleStateChanged with the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.component.ChatEditView;

final class VideoDetailEditListener implements ChatEditView.OnStateChangeListener {
  private final VideoDetailActivity activity;

  private VideoDetailEditListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static ChatEditView.OnStateChangeListener create(VideoDetailActivity activity) {
    return new VideoDetailEditListener(activity);
  }

  @Override
  public void onStateChanged(int state) {
    VideoDetailActivity.handleStateChanged(activity, state);
  }
}
