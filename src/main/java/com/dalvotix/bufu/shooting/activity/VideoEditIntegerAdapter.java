/*
 * Receives values from an Rx stream and passes each one, as an Integer, to
 * VideoEditActivity.onInitedPlayer.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoEditIntegerAdapter implements rx.functions.Action1 {
  private final VideoEditActivity activity;

  private VideoEditIntegerAdapter(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(VideoEditActivity activity) {
    return new VideoEditIntegerAdapter(activity);
  }

  /**
   * Action1 is used raw, so the value comes in as Object, and a non-Integer emission fails with
   * ClassCastException.
   */
  @Override
  public void call(Object value) {
    activity.onInitedPlayer((Integer) value);
  }
}
