/*
 * Supplies an RxJava Observable.OnSubscribe whose work is done by
 * GlRecordVideoActivity.onProgressSubscribe: on each subscription the raw subscriber is cast to
 * Subscriber and handed to the activity.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;
import rx.Subscriber;

final class GlRecordSubscribeAction implements Observable.OnSubscribe {
  private final GlRecordVideoActivity activity;

  private GlRecordSubscribeAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Observable.OnSubscribe create(GlRecordVideoActivity activity) {
    return new GlRecordSubscribeAction(activity);
  }

  @Override public void call(Object subscriber) {
    activity.onProgressSubscribe((Subscriber) subscriber);
  }
}
