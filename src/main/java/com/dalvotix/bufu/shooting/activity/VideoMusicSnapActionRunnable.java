/*
 * Rx Action0 that calls VideoMusicSnapActivity.submitRunnable each time the stream invokes it,
 * taking no value and holding no state beyond the activity.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapActionRunnable implements rx.functions.Action0 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapActionRunnable(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapActionRunnable(activity);
  }

  @Override
  public void call() {
    activity.submitRunnable();
  }
}
