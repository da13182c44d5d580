/*
 * Popup dismiss listener that calls PkLiveFooter.access$7900 with its footer. PopupWindow supplies
 * no arguments, so the footer is the only data passed.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.widget.PopupWindow;

final class PkLiveFooterPopupDismissAltListener implements PopupWindow.OnDismissListener {
  private final PkLiveFooter footer;

  private PkLiveFooterPopupDismissAltListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static PopupWindow.OnDismissListener create(PkLiveFooter footer) {
    return new PkLiveFooterPopupDismissAltListener(footer);
  }

  @Override public void onDismiss() {
    PkLiveFooter.access$7900(footer);
  }
}
