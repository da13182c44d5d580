/*
 * Passes dialog button clicks to VideoDetailActivity.handlePositiveClick along with the dialog,
 * the which code and the activity captured at creation, and adds no logic of its own.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class VideoDetailPositiveClickListener implements DialogInterface.OnClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailPositiveClickListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(VideoDetailActivity activity) {
    return new VideoDetailPositiveClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoDetailActivity.handlePositiveClick(activity, dialog, which);
  }
}
