/*
 * Reports each touch on the RefreshListView to VideoMusicSearchActivity.onSearchListTouch, along
 * with the touched view and its MotionEvent.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

final class VideoMusicSearchTouchAdapter implements RefreshListView.OnListTouchListener {
  private final VideoMusicSearchActivity activity;

  private VideoMusicSearchTouchAdapter(VideoMusicSearchActivity activity) {
    this.activity = activity;
  }

  public static RefreshListView.OnListTouchListener create(VideoMusicSearchActivity activity) {
    return new VideoMusicSearchTouchAdapter(activity);
  }

  /**
   * This callback returns void, so the activity only observes the touch and has no return value
   * through which to claim it.
   */
  @Override
  public void onListTouch(View view, MotionEvent event) {
    activity.onSearchListTouch(view, event);
  }
}
