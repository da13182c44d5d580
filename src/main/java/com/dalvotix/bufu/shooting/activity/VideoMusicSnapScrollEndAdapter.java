/*
 * Calls VideoMusicSnapActivity.onFrameListScrollEnded when ObservableHorizontalScrollView reports
 * that scrolling has stopped.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.ObservableHorizontalScrollView;

final class VideoMusicSnapScrollEndAdapter implements ObservableHorizontalScrollView.OnScrollStopListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapScrollEndAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static ObservableHorizontalScrollView.OnScrollStopListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapScrollEndAdapter(activity);
  }

  /**
   * Carries no offsets, so the activity has to read the final position itself or rely on values
   * already recorded by VideoMusicSnapScrollAdapter.
   */
  @Override
  public void onScrollStop() {
    activity.onFrameListScrollEnded();
  }
}
