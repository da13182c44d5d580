/*
 * Rx no-argument action that calls VideoEditActivity.onPlayerStopped each time the stream invokes
 * it, and VideoEditStartAction is its counterpart.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoEditStopAction implements rx.functions.Action0 {
  private final VideoEditActivity activity;

  private VideoEditStopAction(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(VideoEditActivity activity) {
    return new VideoEditStopAction(activity);
  }

  @Override
  public void call() {
    activity.onPlayerStopped();
  }
}
