package com.dalvotix.bufu.shooting.activity;

import rx.c.c_2;

/**
 * Casts the emitted value to Integer for onValue. Any non-Integer value throws ClassCastException.
 */
final class GlRecordIntegerAction implements c_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordIntegerAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(GlRecordVideoActivity activity) {
    return new GlRecordIntegerAction(activity);
  }

  @Override public void a(Object value) {
    activity.onValue((Integer) value);
  }
}
