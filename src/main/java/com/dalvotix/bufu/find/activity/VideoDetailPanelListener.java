package com.dalvotix.bufu.find.activity;

/**
 * Forwards the boolean received in a to VideoDetailActivity.handlePanelChange; holds the activity
 * while registered.
 */
final class VideoDetailPanelListener implements cn.dreamtobe.kpswitch.b.a_2.b_2 {
  private final VideoDetailActivity activity;

  private VideoDetailPanelListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static cn.dreamtobe.kpswitch.b.a_2.b_2 create(VideoDetailActivity activity) {
    return new VideoDetailPanelListener(activity);
  }

  @Override
  public void a(boolean switchToPanel) {
    VideoDetailActivity.handlePanelChange(activity, switchToPanel);
  }
}
