/*
 * Dialog-button listener from create that forwards the clicked dialog and the button id to
 * onSettingCancel on the LiveVerticalUserInfoDialog it holds, adding no logic of its own.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoSettingCancelListener implements DialogInterface.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoSettingCancelListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoSettingCancelListener(dialog);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.dialog.onSettingCancel(d, which);
    }
}
