/*
 * Hands keyboard editor actions from a TextView to
 * VideoMusicSearchActivity.onMusicSearchEditorAction and returns whatever that method decides.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class VideoMusicSearchEditorActionAdapter implements TextView.OnEditorActionListener {
  private final VideoMusicSearchActivity activity;

  private VideoMusicSearchEditorActionAdapter(VideoMusicSearchActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(VideoMusicSearchActivity activity) {
    return new VideoMusicSearchEditorActionAdapter(activity);
  }

  /**
   * The boolean goes back to TextView unchanged. Under the Android contract, true marks the action
   * as consumed, and event is null when no key press caused the action.
   */
  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onMusicSearchEditorAction(view, actionId, event);
  }
}
