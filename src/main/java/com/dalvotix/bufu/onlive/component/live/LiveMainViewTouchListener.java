/*
 * Forwards touch events to the owning LiveMainView through LiveMainView.access$7100 and returns
 * its answer.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.view.MotionEvent;
import android.view.View;

final class LiveMainViewTouchListener implements View.OnTouchListener {
  private final LiveMainView owner;

  private LiveMainViewTouchListener(LiveMainView owner) {
    this.owner = owner;
  }

  public static View.OnTouchListener create(LiveMainView owner) {
    return new LiveMainViewTouchListener(owner);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Android treats a true result as the event being consumed.
    return LiveMainView.access$7100(owner, view, event);
  }
}
