package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

/**
 * Forwards a view click, with the clicked view, to the dialog's onReportClick.
 */
final class ReportClickListener2 implements View.OnClickListener {
    private final LiveUserInfoDialog dialog;

    private ReportClickListener2(LiveUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveUserInfoDialog dialog) {
        return new ReportClickListener2(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onReportClick(v);
    }
}
