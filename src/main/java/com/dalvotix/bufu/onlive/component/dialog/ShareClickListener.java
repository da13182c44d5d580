/*
 * Click listener from create that forwards each click and its view to onShareClick on the
 * UserInfoDialog it holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final UserInfoDialog dialog;

    private ShareClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UserInfoDialog dialog) {
        return new ShareClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onShareClick(v);
    }
}
