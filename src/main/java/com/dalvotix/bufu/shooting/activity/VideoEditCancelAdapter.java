/*
 * When the loading dialog reports a cancellation, this calls VideoEditActivity.cancelDelayed.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.utils.LoadingDialogHelper;

final class VideoEditCancelAdapter implements LoadingDialogHelper.CancelCallback {
  private final VideoEditActivity activity;

  private VideoEditCancelAdapter(VideoEditActivity activity) {
    this.activity = activity;
  }

  /**
   * Typed as the dialog helper's callback, and it is the only way to build one because the
   * constructor is private.
   */
  public static LoadingDialogHelper.CancelCallback create(VideoEditActivity activity) {
    return new VideoEditCancelAdapter(activity);
  }

  @Override
  public void onCancel() {
    activity.cancelDelayed();
  }
}
