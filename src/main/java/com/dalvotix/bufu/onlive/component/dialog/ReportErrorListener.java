/*
 * Failure callback for the report request sent by UserCardDialog.reportUser: it shows the server
 * message and clears reportPending, leaving hasReported false so the user may try reporting again.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.utils.ToastUtils;

final class ReportErrorListener implements OnRequestFailListener {

    private final UserCardDialog dialog;

    private ReportErrorListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(UserCardDialog dialog) {
        return new ReportErrorListener(dialog);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
        dialog.reportPending = false;
    }
}
