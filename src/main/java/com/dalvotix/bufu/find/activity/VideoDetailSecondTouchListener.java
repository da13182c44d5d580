/*
 * Routes touch events to VideoDetailActivity.handleSecondTouch, a handler separate from the
 * handleTouch used by VideoDetailTouchListener.
 */
package com.dalvotix.bufu.find.activity;

import android.view.MotionEvent;
import android.view.View;

final class VideoDetailSecondTouchListener implements View.OnTouchListener {
  private final VideoDetailActivity activity;

  private VideoDetailSecondTouchListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(VideoDetailActivity activity) {
    return new VideoDetailSecondTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The returned boolean tells the View whether the touch was consumed.
    return VideoDetailActivity.handleSecondTouch(activity, view, event);
  }
}
