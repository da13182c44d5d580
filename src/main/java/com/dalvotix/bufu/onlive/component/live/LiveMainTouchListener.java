/*
 * Hands touch events, with the touched View, to LiveMainView.access$7200 for the LiveMainView
 * passed to create.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.MotionEvent;
import android.view.View;

final class LiveMainTouchListener implements View.OnTouchListener {
  private final LiveMainView mainView;

  private LiveMainTouchListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static View.OnTouchListener create(LiveMainView mainView) {
    return new LiveMainTouchListener(mainView);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The boolean from access$7200 is returned unchanged, so that method decides whether the touch
    // is consumed.
    return LiveMainView.access$7200(mainView, view, event);
  }
}
