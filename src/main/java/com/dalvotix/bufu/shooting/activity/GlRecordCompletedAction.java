package com.dalvotix.bufu.shooting.activity;

import rx.c.b_2;

/**
 * Adapts the no-argument b_2 callback to GlRecordVideoActivity.onComplete, holding the activity
 * strongly.
 */
final class GlRecordCompletedAction implements b_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordCompletedAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static b_2 create(GlRecordVideoActivity activity) {
    return new GlRecordCompletedAction(activity);
  }

  @Override public void a() {
    activity.onComplete();
  }
}
