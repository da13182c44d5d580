package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.c.b_2;

/**
 * Forwards the String from the b_2 callback to GlRecordVideoActivity.onString as it is.
 */
final class GlRecordStringListener implements b_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordStringListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static b_2 create(GlRecordVideoActivity activity) {
    return new GlRecordStringListener(activity);
  }

  @Override public void a(String text) {
    activity.onString(text);
  }
}
