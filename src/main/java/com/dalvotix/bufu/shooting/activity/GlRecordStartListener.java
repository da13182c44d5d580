/*
 * Turns a MessageHandler DoneListener signal into a call to GlRecordVideoActivity.onRecordStarted;
 * GlRecordStopListener implements the same interface but calls onRecordStopped, so which listener
 * is registered decides which method runs.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.MessageHandler.DoneListener;

final class GlRecordStartListener implements DoneListener {
  private final GlRecordVideoActivity activity;

  private GlRecordStartListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static DoneListener create(GlRecordVideoActivity activity) {
    return new GlRecordStartListener(activity);
  }

  @Override public void onDone() {
    activity.onRecordStarted();
  }
}
