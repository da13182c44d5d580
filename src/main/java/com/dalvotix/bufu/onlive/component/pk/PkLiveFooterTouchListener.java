/*
 * Touch listener that returns PkLiveFooter.access$7200's verdict for the footer, view and event.
 * Under Android's contract, true consumes the event so the view does no further handling.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.MotionEvent;
import android.view.View;

final class PkLiveFooterTouchListener implements View.OnTouchListener {
  private final PkLiveFooter footer;

  private PkLiveFooterTouchListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static View.OnTouchListener create(PkLiveFooter footer) {
    return new PkLiveFooterTouchListener(footer);
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return PkLiveFooter.access$7200(footer, v, event);
  }
}
