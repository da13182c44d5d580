/*
 * Dialog click listener that asks its PhotoPickerHelper to start the camera and then dismisses the
 * dialog. openCamera catches its own exceptions, so the dialog closes either way, and the button
 * index is ignored.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * <p/>
 * 触发打开摄像头的OnClickListener
 */
final class CameraClickListener implements DialogInterface.OnClickListener {

    private final PhotoPickerHelper helper; //外部Helper

    private CameraClickListener(PhotoPickerHelper _helper) {
        helper = _helper;
    }

    /**
     * 创建1个CameraClickListener
     */
    public static DialogInterface.OnClickListener create(PhotoPickerHelper _helper) {
        return new CameraClickListener(_helper);
    }

    /**
     * 触发OnClickListener事件
     */
    @Override
    public void onClick(DialogInterface dialog, int view) {

        helper.openCamera();

        dialog.dismiss();

    }
}
