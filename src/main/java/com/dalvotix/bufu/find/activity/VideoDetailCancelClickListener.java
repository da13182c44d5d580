/*
 * Handles a dialog button click by passing the dialog and its which code to
 * VideoDetailActivity.handleCancelClick, one of several dialog click routes into that activity.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class VideoDetailCancelClickListener implements DialogInterface.OnClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailCancelClickListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(VideoDetailActivity activity) {
    return new VideoDetailCancelClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDetailActivity.handleCancelClick(activity, dialog, which);
  }
}
