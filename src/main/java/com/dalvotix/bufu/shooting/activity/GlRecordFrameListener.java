package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.callback.FrameListener;
import com.ixnono.magicfilter.camera.frame.Frame;

/**
 * Forwards each frame from the FrameListener callback to GlRecordVideoActivity.onFrame, with no
 * filtering or copying.
 */
final class GlRecordFrameListener implements FrameListener {
  private final GlRecordVideoActivity activity;

  private GlRecordFrameListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static FrameListener create(GlRecordVideoActivity activity) {
    return new GlRecordFrameListener(activity);
  }

  @Override public void onFrame(Frame frame) {
    activity.onFrame(frame);
  }
}
