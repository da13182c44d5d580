/*
 * Rx error callback that casts the emitted object to Throwable and passes it to
 * VideoSnapActivity.onInitedError.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapErrorAdapter implements rx.functions.Action1 {
  private final VideoSnapActivity activity;

  private VideoSnapErrorAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(VideoSnapActivity activity) {
    return new VideoSnapErrorAdapter(activity);
  }

  /**
   * Unlike the other two error adapters, this one calls an instance method, so each activity gets
   * its own instance.
   */
  @Override
  public void call(Object throwable) {
    activity.onInitedError((Throwable) throwable);
  }
}
