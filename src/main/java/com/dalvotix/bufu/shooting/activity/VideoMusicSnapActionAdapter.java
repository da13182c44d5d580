/*
 * When a DelayedAction fires its callback, this calls
 * VideoMusicSnapActivity.onDelayedPlayerAction.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.tools.DelayedAction;

final class VideoMusicSnapActionAdapter implements DelayedAction.ActionCallback {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapActionAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  /**
   * Typed as DelayedAction's callback, and it is the only way to build one because the constructor
   * is private.
   */
  public static DelayedAction.ActionCallback create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapActionAdapter(activity);
  }

  @Override
  public void onAction() {
    activity.onDelayedPlayerAction();
  }
}
