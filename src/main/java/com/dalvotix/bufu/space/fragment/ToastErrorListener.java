/*
 * Stateless picker error callback shared by all callers, showing each message as a short toast
 * with a retry prompt.
 */
package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.utils.ToastHelper;

final class ToastErrorListener implements PhotoPickerHelper.MessageCallback {
    private static final ToastErrorListener INSTANCE = new ToastErrorListener();

    private ToastErrorListener() {
    }

    public static PhotoPickerHelper.MessageCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(String error) {
        // The prompt is appended directly, with no space, after the error text.
        ToastHelper.showShort(error + "请重试！");
    }
}
