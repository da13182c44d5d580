/*
 * Implements TextureVideoView.OnVideoErrorListener: a video error, which carries no arguments, is
 * reported to RecommendActivity.handleVideoError along with the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

final class RecommendVideoStartListener implements TextureVideoView.OnVideoErrorListener {
  private final RecommendActivity activity;

  private RecommendVideoStartListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static TextureVideoView.OnVideoErrorListener create(RecommendActivity activity) {
    return new RecommendVideoStartListener(activity);
  }

  @Override
  public void onVideoError() {
    RecommendActivity.handleVideoError(activity);
  }
}
