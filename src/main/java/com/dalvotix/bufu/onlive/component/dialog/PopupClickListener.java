/*
 * Click listener for a LiveOperatePopup's content view that calls the popup's dismiss, which runs
 * the closing animation before the window goes.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    private final LiveOperatePopup popup;

    private PopupClickListener(LiveOperatePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(LiveOperatePopup popup) {
        return new PopupClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
