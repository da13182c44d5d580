/*
 * Rx no-argument action that calls VideoEditActivity.onPlayerStarted each time the stream invokes
 * it, and VideoEditStopAction is its counterpart.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoEditStartAction implements rx.functions.Action0 {
  private final VideoEditActivity activity;

  private VideoEditStartAction(VideoEditActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(VideoEditActivity activity) {
    return new VideoEditStartAction(activity);
  }

  @Override
  public void call() {
    activity.onPlayerStarted();
  }
}
