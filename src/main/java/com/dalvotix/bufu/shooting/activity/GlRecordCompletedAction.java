/*
 * Wraps GlRecordVideoActivity.onComplete as an RxJava Action0, so a completion signal with no
 * value reaches the activity held since create.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action0;

final class GlRecordCompletedAction implements Action0 {
  private final GlRecordVideoActivity activity;

  private GlRecordCompletedAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(GlRecordVideoActivity activity) {
    return new GlRecordCompletedAction(activity);
  }

  @Override public void call() {
    activity.onComplete();
  }
}
