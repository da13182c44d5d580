/*
 * Report-menu item that opens an external reporting web page through an implicit VIEW intent
 * started from the card dialog's context, then dismisses the clicked action sheet.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenReportSiteListener implements DialogInterface.OnClickListener {

    private final UserInfoDialog dialog;

    private OpenReportSiteListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(UserInfoDialog dialog) {
        return new OpenReportSiteListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int k) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("http://jb.ccm.gov.cn");
        intent.setData(uri);
        // If no installed app can handle the VIEW intent, startActivity throws and the sheet is
        // not dismissed.
        this.dialog.getContext().startActivity(intent);
        dialog.dismiss();
    }
}
