package com.dalvotix.bufu.shooting.activity;

import rx.c.c_2;

/**
 * Casts the value to Throwable for onThrowable. Any other type throws ClassCastException.
 */
final class GlRecordThrowableAction implements c_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordThrowableAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(GlRecordVideoActivity activity) {
    return new GlRecordThrowableAction(activity);
  }

  @Override public void a(Object error) {
    activity.onThrowable((Throwable) error);
  }
}
