/*
 * Dialog-button listener from create that passes the clicked dialog and the button id to
 * onSettingDismiss on the LiveVerticalUserInfoDialog it holds, adding nothing of its own.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoSettingDismissListener implements DialogInterface.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoSettingDismissListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoSettingDismissListener(dialog);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        this.dialog.onSettingDismiss(d, which);
    }
}
