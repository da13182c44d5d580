/*
 * Rx OnSubscribe that runs the crop when subscribed. It passes the stored ratio, start and end
 * times, plus the new subscriber, to VideoSnapActivity.onCropVideo.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;

final class VideoSnapProgressSubscriber implements Observable.OnSubscribe {
  private final VideoSnapActivity activity;

  /**
   * Fixed at creation, so each subscription repeats the same crop range. For example, startMs 1000
   * and endMs 4000 always means that same 3000 ms span.
   */
  private final int startMs, endMs;

  private final float ratio;

  private VideoSnapProgressSubscriber(VideoSnapActivity activity, float ratio, int startMs, int endMs) {
    this.activity = activity;
    this.ratio = ratio;
    this.startMs = startMs;
    this.endMs = endMs;
  }

  public static Observable.OnSubscribe create(VideoSnapActivity activity, float ratio, int startMs, int endMs) {
    return new VideoSnapProgressSubscriber(activity, ratio, startMs, endMs);
  }

  /**
   * The raw OnSubscribe gives the subscriber as Object, and it is cast to rx.Subscriber before
   * being passed on.
   */
  @Override
  public void call(Object subscriber) {
    activity.onCropVideo(ratio, startMs, endMs, (rx.Subscriber) subscriber);
  }
}
