package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.tools.PushHelper;

/**
 * Dialog button listener that forwards the click, together with the captured PushHelper, to the
 * activity's static handler.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final PushHelper target;

    private ConfirmClickListener(PushHelper target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(PushHelper target) {
        return new ConfirmClickListener(target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyspaceSettingActivity.handleConfirm(target, dialog, which);
    }
}
