/*
 * Click listener from create that forwards each click and its view to onReportClick on the
 * UserInfoDialog it holds.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class ReportClickListener2 implements View.OnClickListener {
    private final UserInfoDialog dialog;

    private ReportClickListener2(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(UserInfoDialog dialog) {
        return new ReportClickListener2(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onReportClick(v);
    }
}
