/*
 * Error step of the crop chain: it ignores the Throwable and, if helper.messageCallback is set,
 * reports a fixed read-failure message; helper.subscription is left unchanged.
 */
package com.dalvotix.bufu.tools;

/**
 * Rx链条中的Action触发Error回调函数
 */
final class CropErrorAction implements rx.functions.Action1<Throwable> {
    private final PhotoPickerHelper helper;

    private CropErrorAction(PhotoPickerHelper _helper) {
        helper = _helper;
    }

    public static rx.functions.Action1<Throwable> create(PhotoPickerHelper _helper) {
        return new CropErrorAction(_helper);
    }

    @Override
    public void call(Throwable o) {
        if (null != helper.messageCallback) {
            helper.messageCallback.onError("图片读取失败");
        }
    }
}
