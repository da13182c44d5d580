package com.dalvotix.bufu.find.activity;

import android.view.View;

import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * The title bar's confirm button: sends the PK invitation with the selected video and the
 * selected time span. Without a selected video it only asks for one.
 */
final class OnlineVideoConfirmClickListener implements View.OnClickListener {
  private final OnlineVideoActivity activity;

  OnlineVideoConfirmClickListener(OnlineVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (activity.selectedIndex == -1) {
      ToastUtils.show("请选择视频");
      return;
    }
    VideoPlaBean video = activity.videoAdapter.getItem(activity.selectedIndex);
    activity.requestPkVideos(video.getId(), video.getUserId(),
        activity.selectTime.getStartTime(), activity.selectTime.getEndTime());
  }
}
