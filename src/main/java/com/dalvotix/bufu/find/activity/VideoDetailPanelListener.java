/*
 * Relays switch clicks from the kpswitch library's KPSwitchConflictUtil into VideoDetailActivity,
 * passing the flag through as received, and each create call yields a separate instance.
 */
package com.dalvotix.bufu.find.activity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

/**
 * Forwards the boolean received in onClickSwitch to VideoDetailActivity.handlePanelChange; holds the activity
 * while registered.
 */
final class VideoDetailPanelListener implements KPSwitchConflictUtil.SwitchClickListener {
  private final VideoDetailActivity activity;

  private VideoDetailPanelListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static KPSwitchConflictUtil.SwitchClickListener create(VideoDetailActivity activity) {
    return new VideoDetailPanelListener(activity);
  }

  @Override
  public void onClickSwitch(boolean switchToPanel) {
    VideoDetailActivity.handlePanelChange(activity, switchToPanel);
  }
}
