package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * Passes the crop result name to EditMyInfoActivity.uploadImage and keeps that activity while
 * registered.
 */
final class EditMyInfoStringListener implements HostPresenter.StringResultListener {
    private final EditMyInfoActivity activity;

    private EditMyInfoStringListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    public static HostPresenter.StringResultListener create(EditMyInfoActivity activity) {
        return new EditMyInfoStringListener(activity);
    }

    @Override
    public void onResult(String cropName) {
        activity.uploadImage(cropName);
    }
}
