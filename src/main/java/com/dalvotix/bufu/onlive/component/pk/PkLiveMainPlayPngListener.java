/*
 * Frame timeout listener for a PlayPngSurfaceView. Each onTimeout call is passed on to
 * PkLiveMainView.access$7600 with the main view given at creation.
 */
package com.dalvotix.bufu.onlive.component.pk;

import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;

final class PkLiveMainPlayPngListener implements PlayPngSurfaceView.FrameTimeoutListener {
  private final PkLiveMainView mainView;

  private PkLiveMainPlayPngListener(PkLiveMainView mainView) {
    this.mainView = mainView;
  }

  public static PlayPngSurfaceView.FrameTimeoutListener create(PkLiveMainView mainView) {
    return new PkLiveMainPlayPngListener(mainView);
  }

  @Override public void onTimeout() {
    PkLiveMainView.access$7600(mainView);
  }
}
