/*
 * Click listener from create that passes each click and its view straight to onFollowClick on the
 * UserInfoDialog it was created for.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    private final UserInfoDialog dialog;

    private FollowClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UserInfoDialog dialog) {
        return new FollowClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onFollowClick(v);
    }
}
