/*
 * Click listener from create that forwards each click, with its view, to onBlockClick on the
 * UserInfoDialog it holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class BlockClickListener implements View.OnClickListener {
    private final UserInfoDialog dialog;

    private BlockClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UserInfoDialog dialog) {
        return new BlockClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onBlockClick(v);
    }
}
