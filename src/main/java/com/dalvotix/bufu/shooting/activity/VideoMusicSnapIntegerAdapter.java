/*
 * Passes each value from an Rx stream, as an Integer, to VideoMusicSnapActivity.onInitedPlayer.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoMusicSnapIntegerAdapter implements rx.functions.Action1 {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapIntegerAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapIntegerAdapter(activity);
  }

  /**
   * The raw Action1 gives Object, so a non-Integer emission throws ClassCastException here.
   */
  @Override
  public void call(Object value) {
    activity.onInitedPlayer((Integer) value);
  }
}
