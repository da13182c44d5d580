/*
 * Manager-menu report item: it opens the second-level report menu through the card dialog, then
 * dismisses the clicked action sheet, while the card itself stays open.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class ReportClickListener implements DialogInterface.OnClickListener {

    private final UserInfoDialog dialog;

    private ReportClickListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserInfoDialog dialog) {
        return new ReportClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.showReportMenu();
        dialog.dismiss();
    }
}
