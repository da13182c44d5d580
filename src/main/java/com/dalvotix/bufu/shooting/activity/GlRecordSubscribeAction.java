package com.dalvotix.bufu.shooting.activity;

import rx.g_2;
import rx.n;

/**
 * Unlike GlRecordSubscribeNextAction, this routes the subscriber to onProgressSubscribe. The cast
 * to n is the same.
 */
final class GlRecordSubscribeAction implements g_2.a_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordSubscribeAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static g_2.a_2 create(GlRecordVideoActivity activity) {
    return new GlRecordSubscribeAction(activity);
  }

  @Override public void a(Object subscriber) {
    activity.onProgressSubscribe((n) subscriber);
  }
}
