package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.c.f;

/**
 * Adapts callback a(flag, text) from f to GlRecordVideoActivity.onMusicState, passing both
 * arguments unchanged.
 */
final class GlRecordStateListener implements f {
  private final GlRecordVideoActivity activity;

  private GlRecordStateListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static f create(GlRecordVideoActivity activity) {
    return new GlRecordStateListener(activity);
  }

  @Override public void a(boolean flag, String text) {
    activity.onMusicState(flag, text);
  }
}
