package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

/**
 * Forwards a DialogInterface button click and its button index to the owning dialog's
 * onUserCardDismiss.
 */
final class UserCardDismissListener implements DialogInterface.OnClickListener {
    private final LiveUserInfoDialog dialog;

    private UserCardDismissListener(LiveUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveUserInfoDialog dialog) {
        return new UserCardDismissListener(dialog);
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.onUserCardDismiss(d, which);
    }
}
