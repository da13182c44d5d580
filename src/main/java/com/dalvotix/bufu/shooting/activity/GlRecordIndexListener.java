/*
 * Relays each progress index from a VideoRecordView ProgressListener callback to
 * GlRecordVideoActivity.onIndex, passing the int through unchanged; the activity is fixed when
 * create builds the instance.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.VideoRecordView.ProgressListener;

final class GlRecordIndexListener implements ProgressListener {
  private final GlRecordVideoActivity activity;

  private GlRecordIndexListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static ProgressListener create(GlRecordVideoActivity activity) {
    return new GlRecordIndexListener(activity);
  }

  @Override public void onProgress(int index) {
    activity.onIndex(index);
  }
}
