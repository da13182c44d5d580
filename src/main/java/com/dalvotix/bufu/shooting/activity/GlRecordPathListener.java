/*
 * Hands the text from a MessageHandler TextListener callback to GlRecordVideoActivity.onFailed
 * unchanged; GlRecordSavedPathListener implements the same interface but targets onFinish instead.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.MessageHandler.TextListener;

final class GlRecordPathListener implements TextListener {
  private final GlRecordVideoActivity activity;

  private GlRecordPathListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static TextListener create(GlRecordVideoActivity activity) {
    return new GlRecordPathListener(activity);
  }

  @Override public void onText(String text) {
    activity.onFailed(text);
  }
}
