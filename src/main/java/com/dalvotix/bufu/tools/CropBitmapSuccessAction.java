/*
 * Success step of the crop chain. It hands the decoded bitmap to helper.bitmapCallback, or
 * recycles it when no callback is set. It then reports helper.cropImagePath to pathCallback when
 * one is present.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;

/**
 * Rx链条中的Action触发task结束回调函数
 */
final class CropBitmapSuccessAction implements rx.functions.Action1<Bitmap> {

    private final PhotoPickerHelper helper;

    private CropBitmapSuccessAction(PhotoPickerHelper _helper) {
        helper = _helper;
    }

    public static rx.functions.Action1<Bitmap> create(PhotoPickerHelper _helper) {
        return new CropBitmapSuccessAction(_helper);
    }

    @Override
    public void call(Bitmap bitmap) {
        if (null == helper.bitmapCallback) {
            ImageUtils.recycleBitmap(bitmap);
        } else {
            helper.bitmapCallback.onBitmap(bitmap);
        }

        if (null != helper.pathCallback) {
            helper.pathCallback.onPath(helper.cropImagePath);
        }

        // Clearing the field marks the crop job finished, so a later cancel has nothing to
        // unsubscribe.
        helper.subscription = null;

    }
}
