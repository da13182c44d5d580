/*
 * Editor action listener that hands the footer, text view, action id and key event to
 * PkLiveFooter.access$7300. It returns that method's result unchanged, and under Android's
 * contract true marks the action as consumed.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.view.KeyEvent;
import android.widget.TextView;

final class PkLiveFooterEditorActionListener implements TextView.OnEditorActionListener {
  private final PkLiveFooter footer;

  private PkLiveFooterEditorActionListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static TextView.OnEditorActionListener create(PkLiveFooter footer) {
    return new PkLiveFooterEditorActionListener(footer);
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return PkLiveFooter.access$7300(footer, view, actionId, event);
  }
}
