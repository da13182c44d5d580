package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

/**
 * Closes the "sd卡容量不足" notice; no segment was started, so nothing else changes.
 */
final class SpaceConfirmListener implements DialogInterface.OnClickListener {
    private final RecordVideoActivity.ClickListener clickListener;

    SpaceConfirmListener(RecordVideoActivity.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
