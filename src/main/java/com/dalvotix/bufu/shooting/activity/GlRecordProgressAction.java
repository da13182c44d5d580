package com.dalvotix.bufu.shooting.activity;

import rx.c.c_2;

/**
 * Casts the value to Integer for onProgress. Any non-Integer value throws ClassCastException here.
 */
final class GlRecordProgressAction implements c_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordProgressAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static c_2 create(GlRecordVideoActivity activity) {
    return new GlRecordProgressAction(activity);
  }

  @Override public void a(Object value) {
    activity.onProgress((Integer) value);
  }
}
