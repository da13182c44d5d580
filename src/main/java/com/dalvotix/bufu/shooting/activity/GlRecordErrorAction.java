/*
 * Turns an RxJava Action1 error callback into GlRecordVideoActivity.onError; the raw Action1 value
 * is cast to Throwable, so any other object passed in throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action1;

final class GlRecordErrorAction implements Action1 {
  private final GlRecordVideoActivity activity;

  private GlRecordErrorAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GlRecordVideoActivity activity) {
    return new GlRecordErrorAction(activity);
  }

  @Override public void call(Object error) {
    activity.onError((Throwable) error);
  }
}
