/*
 * Runs the card dialog's gag request, then dismisses the clicked action sheet; the onClick
 * parameter shadows the field, so only the sheet closes here.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class GagClickListener implements DialogInterface.OnClickListener {

    private final UserInfoDialog dialog;

    private GagClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserInfoDialog dialog) {
        return new GagClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.gag();
        dialog.dismiss();
    }
}
