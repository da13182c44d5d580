/*
 * Routes touches on the frame list to VideoMusicSnapActivity.onFrameListTouched and returns its
 * answer.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.MotionEvent;
import android.view.View;

final class VideoMusicSnapTouchAdapter implements View.OnTouchListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapTouchAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapTouchAdapter(activity);
  }

  /**
   * Under View.OnTouchListener, returning true consumes the event so the view's own touch handling
   * does not run, and false lets it continue.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return activity.onFrameListTouched(view, event);
  }
}
