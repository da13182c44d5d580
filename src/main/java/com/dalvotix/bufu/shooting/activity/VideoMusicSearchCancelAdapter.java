/*
 * Calls VideoMusicSearchActivity.cancelRequests whenever the loading dialog reports a
 * cancellation.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.utils.LoadingDialogHelper;

final class VideoMusicSearchCancelAdapter implements LoadingDialogHelper.CancelCallback {
  private final VideoMusicSearchActivity activity;

  private VideoMusicSearchCancelAdapter(VideoMusicSearchActivity activity) {
    this.activity = activity;
  }

  /**
   * Typed as the dialog helper's callback, and it is the only way to build one because the
   * constructor is private.
   */
  public static LoadingDialogHelper.CancelCallback create(VideoMusicSearchActivity activity) {
    return new VideoMusicSearchCancelAdapter(activity);
  }

  @Override
  public void onCancel() {
    activity.cancelRequests();
  }
}
