/*
 * Forwards range changes from VideoSnapSelector to VideoSnapActivity.onRangeRolling as a start and
 * end pair.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.selector.VideoSnapSelector;

final class VideoSnapRangeAdapter implements VideoSnapSelector.OnRollingChangeListener {
  private final VideoSnapActivity activity;

  private VideoSnapRangeAdapter(VideoSnapActivity activity) {
    this.activity = activity;
  }

  public static VideoSnapSelector.OnRollingChangeListener create(VideoSnapActivity activity) {
    return new VideoSnapRangeAdapter(activity);
  }

  /**
   * Both values are longs and are passed unchanged, with no check here that start is at most end.
   */
  @Override
  public void onRolling(long start, long end) {
    activity.onRangeRolling(start, end);
  }
}
