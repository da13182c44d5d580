/*
 * Popup dismiss callback for an OnLiveFooter; PopupWindow passes no arguments, so only the footer
 * reaches OnLiveFooter.handlePopupDismiss.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.widget.PopupWindow;

final class FooterPopupDismissListener implements PopupWindow.OnDismissListener {

    private final OnLiveFooter footer;

    private FooterPopupDismissListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static PopupWindow.OnDismissListener create(OnLiveFooter footer) {
        return new FooterPopupDismissListener(footer);
    }

    @Override public void onDismiss() {
        OnLiveFooter.handlePopupDismiss(footer);
    }
}
