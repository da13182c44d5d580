/*
 * Success callback for the report request: it marks the card as reported so reportUser refuses
 * further attempts, clears reportPending and shows the server message.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.utils.ToastUtils;

final class ReportSuccessListener implements OnRequestSuccessListener {

    private final UserCardDialog dialog;

    private ReportSuccessListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(UserCardDialog dialog) {
        return new ReportSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object response) {
        NullResult result = (NullResult) response;
        // Only an activated report button, set up in bindData for type 1 rooms or the room owner's
        // card, has its label changed to the reported text.
        if (dialog.getReportButton().isActivated()) {
            dialog.getReportButton().setText("已举报");
        }
        ToastUtils.show(result.responseMessage);
        dialog.hasReported = true;
        dialog.reportPending = false;
    }
}
