package com.dalvotix.bufu.find.activity;

/**
 * Forwards the boolean received in a to VideoDetailActivity.handleKeyboardChange; holds the
 * activity while registered.
 */
final class VideoDetailKeyboardListener implements cn.dreamtobe.kpswitch.b.c_2.b_2 {
  private final VideoDetailActivity activity;

  private VideoDetailKeyboardListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static cn.dreamtobe.kpswitch.b.c_2.b_2 create(VideoDetailActivity activity) {
    return new VideoDetailKeyboardListener(activity);
  }

  @Override
  public void a(boolean showing) {
    VideoDetailActivity.handleKeyboardChange(activity, showing);
  }
}
