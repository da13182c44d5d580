/*
 * View click listener from create that passes each click and its view to onCardClick on the
 * LiveVerticalUserInfoDialog it was built with.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class LiveUserInfoCardClickListener implements View.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoCardClickListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoCardClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onCardClick(v);
    }
}
