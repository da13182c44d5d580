/*
 * Adapts an RxJava Action1 to GlRecordVideoActivity.onThrowable; the raw value is cast to
 * Throwable, so an emitted object of another type throws ClassCastException here.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action1;

final class GlRecordThrowableAction implements Action1 {
  private final GlRecordVideoActivity activity;

  private GlRecordThrowableAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GlRecordVideoActivity activity) {
    return new GlRecordThrowableAction(activity);
  }

  @Override public void call(Object error) {
    activity.onThrowable((Throwable) error);
  }
}
