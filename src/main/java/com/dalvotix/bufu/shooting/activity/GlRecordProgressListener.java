package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.c.f;

/**
 * Implements the same interface f as GlRecordStateListener but sends a(flag, text) to
 * onMusicCurrent instead.
 */
final class GlRecordProgressListener implements f {
  private final GlRecordVideoActivity activity;

  private GlRecordProgressListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static f create(GlRecordVideoActivity activity) {
    return new GlRecordProgressListener(activity);
  }

  @Override public void a(boolean flag, String text) {
    activity.onMusicCurrent(flag, text);
  }
}
