/*
 * Calls VideoSnapActivity.onPlayError when TextureVideoView reports a video error.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

final class VideoSnapPlayAdapter implements TextureVideoView.OnVideoErrorListener {
  private final VideoSnapActivity activity;

  private VideoSnapPlayAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static TextureVideoView.OnVideoErrorListener create(VideoSnapActivity activity) {
    return new VideoSnapPlayAdapter(activity);
  }

  /**
   * The callback carries no error codes, so the activity learns only that some error occurred.
   */
  @Override
  public void onVideoError() {
    activity.onPlayError();
  }
}
