/*
 * Turns clicks into calls on one LiveMainView: create captures the view, and onClick passes it and
 * the clicked View to LiveMainView.access$7300.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.View;

final class LiveMainClickListener implements View.OnClickListener {
  private final LiveMainView mainView;

  private LiveMainClickListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static View.OnClickListener create(LiveMainView mainView) {
    return new LiveMainClickListener(mainView);
  }

  @Override
  public void onClick(View view) {
    LiveMainView.access$7300(mainView, view);
  }
}
