/*
 * Forwards touches on a View to VideoDetailActivity.handleTouch with the captured activity, and
 * returns the handler's result to say whether the event was consumed.
 */
package com.dalvotix.bufu.find.activity;

import android.view.MotionEvent;
import android.view.View;

final class VideoDetailTouchListener implements View.OnTouchListener {
  private final VideoDetailActivity activity;

  private VideoDetailTouchListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(VideoDetailActivity activity) {
    return new VideoDetailTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return VideoDetailActivity.handleTouch(activity, view, event);
  }
}
