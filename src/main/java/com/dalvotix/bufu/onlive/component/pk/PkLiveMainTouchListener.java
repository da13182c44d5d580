/*
 * Touch listener that returns PkLiveMainView.access$7200's verdict for the main view, view and
 * event. It differs from PkLiveMainSecondTouchListener only in that target method.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.MotionEvent;
import android.view.View;

final class PkLiveMainTouchListener implements View.OnTouchListener {
  private final PkLiveMainView mainView;

  private PkLiveMainTouchListener(PkLiveMainView mainView) {
    this.mainView = mainView;
  }

  public static View.OnTouchListener create(PkLiveMainView mainView) {
    return new PkLiveMainTouchListener(mainView);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return PkLiveMainView.access$7200(mainView, v, event);
  }
}
