/*
 * View click listener from create that passes each click and its view to onInfoClick on the
 * LiveVerticalUserInfoDialog it holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class LiveUserInfoClickListener implements View.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoClickListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onInfoClick(v);
    }
}
