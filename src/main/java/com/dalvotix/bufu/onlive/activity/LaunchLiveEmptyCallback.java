/*
 * Single shared, stateless PhotoPickerHelper error callback that hands the error text straight to
 * the static LaunchLiveActivity.access$8400, without any activity reference.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class LaunchLiveEmptyCallback implements PhotoPickerHelper.MessageCallback {
    private static final LaunchLiveEmptyCallback INSTANCE = new LaunchLiveEmptyCallback();

    private LaunchLiveEmptyCallback() {
    }

    public static PhotoPickerHelper.MessageCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(String error) {
        LaunchLiveActivity.access$8400(error);
    }
}
