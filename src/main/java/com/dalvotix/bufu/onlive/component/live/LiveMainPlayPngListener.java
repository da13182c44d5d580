/*
 * Lets a PlayPngSurfaceView report a frame timeout to a LiveMainView; onTimeout carries no data,
 * so only the view captured by create goes to LiveMainView.access$7500.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;

final class LiveMainPlayPngListener implements PlayPngSurfaceView.FrameTimeoutListener {
  private final LiveMainView mainView;

  private LiveMainPlayPngListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static PlayPngSurfaceView.FrameTimeoutListener create(LiveMainView mainView) {
    return new LiveMainPlayPngListener(mainView);
  }

  @Override
  public void onTimeout() {
    LiveMainView.access$7500(mainView);
  }
}
