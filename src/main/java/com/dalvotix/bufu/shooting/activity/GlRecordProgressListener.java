package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.callback.ResultCallback;

/**
 * Implements the same interface ResultCallback as GlRecordStateListener but sends onResult(flag, text) to
 * onMusicCurrent instead.
 */
final class GlRecordProgressListener implements ResultCallback {
  private final GlRecordVideoActivity activity;

  private GlRecordProgressListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static ResultCallback create(GlRecordVideoActivity activity) {
    return new GlRecordProgressListener(activity);
  }

  @Override public void onResult(boolean flag, String text) {
    activity.onMusicCurrent(flag, text);
  }
}
