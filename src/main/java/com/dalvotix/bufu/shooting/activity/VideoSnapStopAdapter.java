/*
 * Calls VideoSnapActivity.onStUpdated whenever TextureVideoView raises its OnStUpdatedListener
 * callback.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

final class VideoSnapStopAdapter implements TextureVideoView.OnStUpdatedListener {
  private final VideoSnapActivity activity;

  private VideoSnapStopAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory only, because the constructor is private, and no arguments pass through.
   */
  public static TextureVideoView.OnStUpdatedListener create(VideoSnapActivity activity) {
    return new VideoSnapStopAdapter(activity);
  }

  @Override
  public void onStUpdated() {
    activity.onStUpdated();
  }
}
