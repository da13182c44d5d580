/*
 * View click listener from create that passes each click and its view to onShareClick on the
 * LiveVerticalUserInfoDialog it holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class LiveUserInfoShareClickListener implements View.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoShareClickListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoShareClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onShareClick(v);
    }
}
