/*
 * Bridges TextureVideoView's OnStUpdatedListener callback, which carries no arguments, to
 * RecommendActivity.handleStUpdated, supplying the activity captured at creation as the only
 * context.
 */
package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

final class RecommendVideoEndListener implements TextureVideoView.OnStUpdatedListener {
  private final RecommendActivity activity;

  private RecommendVideoEndListener(RecommendActivity activity) {
    this.activity = activity;
  }

  public static TextureVideoView.OnStUpdatedListener create(RecommendActivity activity) {
    return new RecommendVideoEndListener(activity);
  }

  @Override
  public void onStUpdated() {
    RecommendActivity.handleStUpdated(activity);
  }
}
