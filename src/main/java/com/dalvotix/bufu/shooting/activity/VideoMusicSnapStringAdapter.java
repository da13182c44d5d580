/*
 * Passes each String emitted by an Rx stream to VideoMusicSnapActivity.onInitedFrame.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapStringAdapter implements rx.functions.Action1 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapStringAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapStringAdapter(activity);
  }

  /**
   * The raw Action1 gives Object, and a non-String emission fails at this cast.
   */
  @Override
  public void call(Object value) {
    activity.onInitedFrame((String) value);
  }
}
