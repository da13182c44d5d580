package com.dalvotix.bufu.shooting.activity;

import rx.c.c_2;

/**
 * Casts the value to Throwable for onError. Any other type throws ClassCastException here.
 */
final class GlRecordErrorAction implements c_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordErrorAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(GlRecordVideoActivity activity) {
    return new GlRecordErrorAction(activity);
  }

  @Override public void a(Object error) {
    activity.onError((Throwable) error);
  }
}
