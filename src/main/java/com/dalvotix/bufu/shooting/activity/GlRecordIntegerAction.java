/*
 * Adapts an RxJava Action1 to GlRecordVideoActivity.onValue; the untyped value is cast to Integer,
 * so a value of another type throws ClassCastException here.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action1;

final class GlRecordIntegerAction implements Action1 {
  private final GlRecordVideoActivity activity;

  private GlRecordIntegerAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GlRecordVideoActivity activity) {
    return new GlRecordIntegerAction(activity);
  }

  @Override public void call(Object value) {
    activity.onValue((Integer) value);
  }
}
