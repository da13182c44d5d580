/*
 * Rx no-argument action that calls VideoSnapActivity.onInitMetadata each time the stream invokes
 * it.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapAction implements rx.functions.Action0 {
  private final VideoSnapActivity activity;

  private VideoSnapAction(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(VideoSnapActivity activity) {
    return new VideoSnapAction(activity);
  }

  @Override
  public void call() {
    activity.onInitMetadata();
  }
}
