package com.dalvotix.bufu.shooting.activity;

import rx.g_2;
import rx.n;

/**
 * Casts the subscriber to n before calling onSubscribe. Any other type throws ClassCastException
 * here.
 */
final class GlRecordSubscribeNextAction implements g_2.a_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordSubscribeNextAction(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static g_2.a_2 create(GlRecordVideoActivity activity) {
    return new GlRecordSubscribeNextAction(activity);
  }

  @Override public void a(Object subscriber) {
    activity.onSubscribe((n) subscriber);
  }
}
