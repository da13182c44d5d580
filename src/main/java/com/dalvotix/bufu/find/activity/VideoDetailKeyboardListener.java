/*
 * Bridges the kpswitch library's KeyboardUtil visibility callback into VideoDetailActivity; create
 * is the only way to build one, and each call gives a fresh instance.
 */
package com.dalvotix.bufu.find.activity;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

/**
 * Forwards the boolean received in onKeyboardShowing to VideoDetailActivity.handleKeyboardChange; holds the
 * activity while registered.
 */
final class VideoDetailKeyboardListener implements KeyboardUtil.OnKeyboardShowingListener {
  private final VideoDetailActivity activity;

  private VideoDetailKeyboardListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  public static KeyboardUtil.OnKeyboardShowingListener create(VideoDetailActivity activity) {
    return new VideoDetailKeyboardListener(activity);
  }

  @Override
  public void onKeyboardShowing(boolean showing) {
    VideoDetailActivity.handleKeyboardChange(activity, showing);
  }
}
