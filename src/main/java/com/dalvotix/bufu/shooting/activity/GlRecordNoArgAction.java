/*
 * Exposes GlRecordVideoActivity.onProgressComplete as an RxJava Action0, so a no-argument signal
 * from a stream calls it on the activity given to create.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action0;

final class GlRecordNoArgAction implements Action0 {
  private final GlRecordVideoActivity activity;

  private GlRecordNoArgAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action0 create(GlRecordVideoActivity activity) {
    return new GlRecordNoArgAction(activity);
  }

  @Override public void call() {
    activity.onProgressComplete();
  }
}
