package com.dalvotix.bufu.find.activity;

import android.view.View;

import com.dalvotix.bufu.adapter.VideoPlaAdapter;
import com.dalvotix.bufu.bean.VideoPlaBean;

/**
 * Keeps at most one video selected. Tapping the selected video clears the selection; tapping
 * another one moves it there (selector 0 is selected, 1 is not) and shows the confirm button.
 */
final class OnlineVideoSelectListener implements VideoPlaAdapter.OnItemSelectListener {
  private final OnlineVideoActivity activity;

  OnlineVideoSelectListener(OnlineVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelect(VideoPlaAdapter.VideoHolder holder, int position) {
    boolean same = activity.selectedIndex == position;
    activity.resetSelection();
    if (same) {
      return;
    }
    VideoPlaBean video = activity.videoAdapter.getItem(position);
    video.selector = 0;
    activity.videoAdapter.updateHolder(0, holder);
    activity.selectedIndex = position;
    activity.selectedVideo = holder;
    activity.titleBar.setRightVisibility(View.VISIBLE);
  }
}
