/*
 * Adapts an RxJava Action1 to GlRecordVideoActivity.onProgress, casting each emitted value to
 * Integer; a value of any other type throws ClassCastException before reaching the activity.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.functions.Action1;

final class GlRecordProgressAction implements Action1 {
  private final GlRecordVideoActivity activity;

  private GlRecordProgressAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(GlRecordVideoActivity activity) {
    return new GlRecordProgressAction(activity);
  }

  @Override public void call(Object value) {
    activity.onProgress((Integer) value);
  }
}
