package com.dalvotix.bufu.shooting.activity;

import rx.g_2;

final class VideoSnapProgressSubscriber implements g_2.a_2 {
  private final VideoSnapActivity activity;

  private final int startMs, endMs;

  private final float ratio;

  /**
   * startMs and endMs are both ints, so a swap compiles. create and onCropVideo take ratio first,
   * then start, then end.
   */
  private VideoSnapProgressSubscriber(VideoSnapActivity activity, float ratio, int startMs, int endMs) {
    this.activity = activity;
    this.ratio = ratio;
    this.startMs = startMs;
    this.endMs = endMs;
  }

  public static g_2.a_2 create(VideoSnapActivity activity, float ratio, int startMs, int endMs) {
    return new VideoSnapProgressSubscriber(activity, ratio, startMs, endMs);
  }

  @Override
  public void a(Object subscriber) {
    activity.onCropVideo(ratio, startMs, endMs, (rx.n) subscriber);
  }
}
