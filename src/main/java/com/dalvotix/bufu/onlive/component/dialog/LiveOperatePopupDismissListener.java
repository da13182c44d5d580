/*
 * A click listener that dismisses the LiveOperatePopup passed to create, whichever view was
 * clicked.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class LiveOperatePopupDismissListener implements View.OnClickListener {
    private final LiveOperatePopup popup;

    private LiveOperatePopupDismissListener(LiveOperatePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(LiveOperatePopup popup) {
        return new LiveOperatePopupDismissListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
