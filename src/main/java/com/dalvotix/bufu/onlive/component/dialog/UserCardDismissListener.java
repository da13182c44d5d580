/*
 * Dialog-button listener from create that forwards the clicked dialog and button id to
 * onUserCardDismiss on its UserInfoDialog, so that dialog handles the dismissal itself.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class UserCardDismissListener implements DialogInterface.OnClickListener {
    private final UserInfoDialog dialog;

    private UserCardDismissListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserInfoDialog dialog) {
        return new UserCardDismissListener(dialog);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.onUserCardDismiss(d, which);
    }
}
