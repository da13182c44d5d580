/*
 * Forwards each scroll change of the horizontal frame list to
 * VideoMusicSnapActivity.onFrameListScrolled, with both the new and the previous offsets.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.ObservableHorizontalScrollView;

final class VideoMusicSnapScrollAdapter implements ObservableHorizontalScrollView.OnScrollListener {
  private final VideoMusicSnapActivity activity;

  private VideoMusicSnapScrollAdapter(VideoMusicSnapActivity activity) {
    this.activity = activity;
  }

  public static ObservableHorizontalScrollView.OnScrollListener create(VideoMusicSnapActivity activity) {
    return new VideoMusicSnapScrollAdapter(activity);
  }

  /**
   * The order x, y, oldX, oldY is kept, so the horizontal distance moved is x minus oldX. For
   * example, 50 - 40 gives 10 px.
   */
  @Override
  public void onScrolled(int x, int y, int oldX, int oldY) {
    activity.onFrameListScrolled(x, y, oldX, oldY);
  }
}
