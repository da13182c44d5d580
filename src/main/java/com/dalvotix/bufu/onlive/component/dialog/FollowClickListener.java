package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

/**
 * Forwards a view click, with the clicked view, to the dialog's onFollowClick.
 */
final class FollowClickListener implements View.OnClickListener {
    private final LiveUserInfoDialog dialog;

    private FollowClickListener(LiveUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveUserInfoDialog dialog) {
        return new FollowClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onFollowClick(v);
    }
}
