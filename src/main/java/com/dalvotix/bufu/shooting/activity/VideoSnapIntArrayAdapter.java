/*
 * Casts each Rx emission to int[] and passes it to VideoSnapActivity.onInitedMetadata.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapIntArrayAdapter implements rx.functions.Action1 {
  private final VideoSnapActivity activity;

  private VideoSnapIntArrayAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(VideoSnapActivity activity) {
    return new VideoSnapIntArrayAdapter(activity);
  }

  /**
   * The cast does not copy the array, so the activity receives the same array the stream emitted.
   */
  @Override
  public void call(Object value) {
    activity.onInitedMetadata((int[]) value);
  }
}
