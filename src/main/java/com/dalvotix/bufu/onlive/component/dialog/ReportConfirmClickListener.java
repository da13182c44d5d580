/*
 * Action-sheet item handler that starts the in-app report through UserCardDialog.reportUser and
 * then closes the sheet; reportUser itself refuses when card data is missing, a report is in
 * flight or one already succeeded.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class ReportConfirmClickListener implements DialogInterface.OnClickListener {

    private final UserCardDialog dialog;

    private ReportConfirmClickListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserCardDialog dialog) {
        return new ReportConfirmClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.reportUser();
        dialogInterface.dismiss();
    }
}
