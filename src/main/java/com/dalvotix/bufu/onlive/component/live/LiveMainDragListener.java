/*
 * Relays position changes from a LiveDragLayout to a LiveMainView: the listener made by create
 * hands that view, the moved View and its new Point to LiveMainView.access$7000.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.graphics.Point;
import android.view.View;

import com.dalvotix.bufu.onlive.component.LiveDragLayout;

final class LiveMainDragListener implements LiveDragLayout.OnPointChangeListener {
  private final LiveMainView mainView;

  private LiveMainDragListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static LiveDragLayout.OnPointChangeListener create(LiveMainView mainView) {
    return new LiveMainDragListener(mainView);
  }

  @Override
  public void onPointChanged(View view, Point point) {
    LiveMainView.access$7000(mainView, view, point);
  }
}
