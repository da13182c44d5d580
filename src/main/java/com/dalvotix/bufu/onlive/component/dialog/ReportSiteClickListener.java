/*
 * Action-sheet item handler that opens an external reporting website through an ACTION_VIEW intent
 * started from the card dialog's context, then dismisses the sheet.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ReportSiteClickListener implements DialogInterface.OnClickListener {

    private final UserCardDialog dialog;

    private ReportSiteClickListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserCardDialog dialog) {
        return new ReportSiteClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://jb.ccm.gov.cn"));
        // The sheet is dismissed only after startActivity returns.
        dialog.getContext().startActivity(intent);
        dialogInterface.dismiss();
    }
}
