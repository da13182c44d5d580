/*
 * Built only through create, since the constructor is private; the instance keeps that one
 * activity for its whole life and calls it each time onResult fires.
 */
package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.callback.ResultCallback;

/**
 * Adapts callback onResult(flag, text) from ResultCallback to GlRecordVideoActivity.onMusicState, passing both
 * arguments unchanged.
 */
final class GlRecordStateListener implements ResultCallback {
  private final GlRecordVideoActivity activity;

  private GlRecordStateListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static ResultCallback create(GlRecordVideoActivity activity) {
    return new GlRecordStateListener(activity);
  }

  /**
   * Nothing is checked here, so whatever the callback passes, null text included, reaches
   * onMusicState as is.
   */
  @Override public void onResult(boolean flag, String text) {
    activity.onMusicState(flag, text);
  }
}
