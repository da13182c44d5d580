package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.component.VideoHeaderDetail;
import com.dalvotix.bufu.component.VideoPlayerView;

/**
 * Holds a VideoHeaderDetail, not an activity; each double-click calls handleLike again, with no
 * guard against repeats here.
 */
final class VideoHeaderDetailPlayerListener implements VideoPlayerView.DoubleClickListener {
  private final VideoHeaderDetail detail;

  private VideoHeaderDetailPlayerListener(VideoHeaderDetail detail) {
    this.detail = detail;
  }

  public static VideoPlayerView.DoubleClickListener create(VideoHeaderDetail detail) {
    return new VideoHeaderDetailPlayerListener(detail);
  }

  @Override
  public void onVideoDoubleClicked() {
    detail.handleLike();
  }
}
