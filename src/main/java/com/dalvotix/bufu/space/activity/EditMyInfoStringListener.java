/*
 * Hands each path string reported through PhotoPickerHelper.PathCallback straight to
 * EditMyInfoActivity.uploadImage. Each instance keeps its activity for as long as the picker holds
 * the callback, and instances come only from create.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class EditMyInfoStringListener implements PhotoPickerHelper.PathCallback {
    private final EditMyInfoActivity activity;

    private EditMyInfoStringListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    public static PhotoPickerHelper.PathCallback create(EditMyInfoActivity activity) {
        return new EditMyInfoStringListener(activity);
    }

    @Override
    public void onPath(String cropName) {
        activity.uploadImage(cropName);
    }
}
