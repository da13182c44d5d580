/*
 * Provides an Observable.OnSubscribe that delegates to GlRecordVideoActivity.onSubscribe; because
 * OnSubscribe is used raw, the subscriber arrives as Object and is cast back to Subscriber before
 * the call, once per subscription.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;
import rx.Subscriber;

final class GlRecordSubscribeNextAction implements Observable.OnSubscribe {
  private final GlRecordVideoActivity activity;

  private GlRecordSubscribeNextAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Observable.OnSubscribe create(GlRecordVideoActivity activity) {
    return new GlRecordSubscribeNextAction(activity);
  }

  @Override public void call(Object subscriber) {
    activity.onSubscribe((Subscriber) subscriber);
  }
}
