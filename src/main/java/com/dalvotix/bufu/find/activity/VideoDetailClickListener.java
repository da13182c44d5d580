/*
 * Sends view clicks to VideoDetailActivity.handleClick, passing the clicked View through unchanged
 * alongside the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import android.view.View;

final class VideoDetailClickListener implements View.OnClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailClickListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(VideoDetailActivity activity) {
    return new VideoDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    VideoDetailActivity.handleClick(activity, view);
  }
}
