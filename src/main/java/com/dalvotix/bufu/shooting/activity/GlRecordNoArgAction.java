package com.dalvotix.bufu.shooting.activity;

import rx.c.b_2;

/**
 * The no-argument b_2 callback goes to onProgressComplete, not onComplete as in
 * GlRecordCompletedAction.
 */
final class GlRecordNoArgAction implements b_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordNoArgAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static b_2 create(GlRecordVideoActivity activity) {
    return new GlRecordNoArgAction(activity);
  }

  @Override public void a() {
    activity.onProgressComplete();
  }
}
