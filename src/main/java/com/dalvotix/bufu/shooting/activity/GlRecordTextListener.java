/*
 * Adapts a VideoRecordView ErrorListener to GlRecordVideoActivity.onText, so the error string
 * reaches onText unchanged; the method names differ, so searching for onError will not reveal this
 * path.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.VideoRecordView.ErrorListener;

final class GlRecordTextListener implements ErrorListener {
  private final GlRecordVideoActivity activity;

  private GlRecordTextListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static ErrorListener create(GlRecordVideoActivity activity) {
    return new GlRecordTextListener(activity);
  }

  @Override public void onError(String text) {
    activity.onText(text);
  }
}
