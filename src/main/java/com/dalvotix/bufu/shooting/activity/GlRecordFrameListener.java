package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.b.a_2;
import com.ixnono.magicfilter.camera.c.d_2;

/**
 * Forwards each a_2 frame from the d_2 callback to GlRecordVideoActivity.onFrame, with no
 * filtering or copying.
 */
final class GlRecordFrameListener implements d_2 {
  private final GlRecordVideoActivity activity;

  private GlRecordFrameListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static d_2 create(GlRecordVideoActivity activity) {
    return new GlRecordFrameListener(activity);
  }

  @Override public void a(a_2 frame) {
    activity.onFrame(frame);
  }
}
