/*
 * Popup dismiss listener that calls PkLiveFooter.access$7800 with its footer. It differs from
 * PkLiveFooterPopupDismissAltListener only in that target method.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.widget.PopupWindow;

final class PkLiveFooterPopupDismissListener implements PopupWindow.OnDismissListener {
  private final PkLiveFooter footer;

  private PkLiveFooterPopupDismissListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static PopupWindow.OnDismissListener create(PkLiveFooter footer) {
    return new PkLiveFooterPopupDismissListener(footer);
  }

  @Override public void onDismiss() {
    PkLiveFooter.access$7800(footer);
  }
}
