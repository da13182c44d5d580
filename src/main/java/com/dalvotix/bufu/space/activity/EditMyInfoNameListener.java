/*
 * Forwards each image path the photo picker delivers to the EditMyInfoActivity given to create,
 * whose uploadImage sends it on; instances come only from create.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

    final class EditMyInfoNameListener implements PhotoPickerHelper.PathCallback {
        private final EditMyInfoActivity activity;

        private EditMyInfoNameListener(EditMyInfoActivity activity) {
            this.activity = activity;
        }

        public static PhotoPickerHelper.PathCallback create(EditMyInfoActivity activity) {
            return new EditMyInfoNameListener(activity);
        }

        @Override
        public void onPath(String path) {
            activity.uploadImage(path);
        }
    }
