/*
 * Routes a dialog button click, with its dialog and which code, to
 * VideoDetailActivity.handleNegativeClick for the captured activity; the positive variant differs
 * only in calling handlePositiveClick.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class VideoDetailNegativeClickListener implements DialogInterface.OnClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailNegativeClickListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(VideoDetailActivity activity) {
    return new VideoDetailNegativeClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDetailActivity.handleNegativeClick(activity, dialog, which);
  }
}
