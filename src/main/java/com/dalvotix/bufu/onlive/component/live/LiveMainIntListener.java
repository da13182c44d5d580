/*
 * Implements CountCallback for a LiveMainView, passing each changed count from onCountChanged
 * straight to LiveMainView.access$7100 along with the view captured by create.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.onlive.listener.CountCallback;

final class LiveMainIntListener implements CountCallback {
  private final LiveMainView mainView;

  private LiveMainIntListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static CountCallback create(LiveMainView mainView) {
    return new LiveMainIntListener(mainView);
  }

  @Override
  public void onCountChanged(int count) {
    LiveMainView.access$7100(mainView, count);
  }
}
