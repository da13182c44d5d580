/*
 * Converts a MessageHandler DoneListener completion into GlRecordVideoActivity.onRecordStopped for
 * the activity supplied to create; GlRecordStartListener is its counterpart for onRecordStarted.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.MessageHandler.DoneListener;

final class GlRecordStopListener implements DoneListener {
  private final GlRecordVideoActivity activity;

  private GlRecordStopListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static DoneListener create(GlRecordVideoActivity activity) {
    return new GlRecordStopListener(activity);
  }

  @Override public void onDone() {
    activity.onRecordStopped();
  }
}
