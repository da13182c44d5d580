package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

/**
 * "是否放弃视频？" confirmed: the recorded segments are deleted and the screen closes.
 */
final class QuitConfirmListener implements DialogInterface.OnClickListener {
    private final RecordVideoActivity activity;

    QuitConfirmListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearSegments();
        activity.dismissOrFinish();
    }
}
