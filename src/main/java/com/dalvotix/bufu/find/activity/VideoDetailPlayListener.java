/*
 * Receives play-state changes from VideoHeaderPlay and hands the integer state, unchanged, to
 * VideoDetailActivity.handlePlayStateChanged together with the activity captured at creation.
 */
package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.component.VideoHeaderPlay;

final class VideoDetailPlayListener implements VideoHeaderPlay.PlayStateListener {
  private final VideoDetailActivity activity;

  private VideoDetailPlayListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static VideoHeaderPlay.PlayStateListener create(VideoDetailActivity activity) {
    return new VideoDetailPlayListener(activity);
  }

  @Override
  public void onPlayStateChanged(int state) {
    VideoDetailActivity.handlePlayStateChanged(activity, state);
  }
}
