/*
 * Sends the text from a MessageHandler TextListener callback to GlRecordVideoActivity.onFinish
 * unchanged; it shares the TextListener interface with GlRecordPathListener, which routes to
 * onFailed.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.MessageHandler.TextListener;

final class GlRecordSavedPathListener implements TextListener {
  private final GlRecordVideoActivity activity;

  private GlRecordSavedPathListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static TextListener create(GlRecordVideoActivity activity) {
    return new GlRecordSavedPathListener(activity);
  }

  @Override public void onText(String text) {
    activity.onFinish(text);
  }
}
