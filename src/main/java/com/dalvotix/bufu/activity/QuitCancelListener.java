package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

/**
 * "是否放弃视频？" cancelled: only the dialog closes; the paused recording is kept.
 */
final class QuitCancelListener implements DialogInterface.OnClickListener {
    private final RecordVideoActivity activity;

    QuitCancelListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
