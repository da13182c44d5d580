/*
 * Touch listener that returns PkLiveMainView.access$7300's verdict for the main view, view and
 * event. A true result consumes the event under Android's touch contract.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.MotionEvent;
import android.view.View;

final class PkLiveMainSecondTouchListener implements View.OnTouchListener {
  private final PkLiveMainView mainView;

  private PkLiveMainSecondTouchListener(PkLiveMainView mainView) {
    this.mainView = mainView;
  }

  public static View.OnTouchListener create(PkLiveMainView mainView) {
    return new PkLiveMainSecondTouchListener(mainView);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return PkLiveMainView.access$7300(mainView, v, event);
  }
}
