/*
 * Receives a path string from PhotoPickerHelper and forwards it, with the LaunchLiveActivity fixed
 * at creation, to LaunchLiveActivity.access$8300; the path is passed on without any check.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class LaunchLiveTextCallback implements PhotoPickerHelper.PathCallback {
    private final LaunchLiveActivity activity;

    private LaunchLiveTextCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static PhotoPickerHelper.PathCallback create(LaunchLiveActivity activity) {
        return new LaunchLiveTextCallback(activity);
    }

    @Override
    public void onPath(String path) {
        LaunchLiveActivity.access$8300(activity, path);
    }
}
