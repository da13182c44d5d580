/*
 * View click listener from create that forwards each click and its view to onReportClick on the
 * LiveVerticalUserInfoDialog it was built with.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.View;

final class LiveUserInfoReportClickListener implements View.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoReportClickListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoReportClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.onReportClick(v);
    }
}
