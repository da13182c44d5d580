/*
 * Dialog-button listener from create that hands the clicked dialog and the button id to
 * onSettingConfirm on the LiveVerticalUserInfoDialog it holds, with no logic of its own.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoSettingConfirmListener implements DialogInterface.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoSettingConfirmListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoSettingConfirmListener(dialog);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.dialog.onSettingConfirm(d, which);
    }
}
