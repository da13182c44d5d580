/*
 * Report-menu item for the in-app report: it calls the card dialog's report method, which applies
 * its own checks, then dismisses the clicked action sheet.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class ReportConfirmListener implements DialogInterface.OnClickListener {

    private final UserInfoDialog dialog;

    private ReportConfirmListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserInfoDialog dialog) {
        return new ReportConfirmListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.report();
        dialog.dismiss();
    }
}
