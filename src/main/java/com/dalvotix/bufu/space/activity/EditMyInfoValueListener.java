package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;

    /**
     * Stateless shared instance; errors show as a toast with a retry prompt, so it holds no activity reference.
     */
    final class EditMyInfoValueListener implements PhotoPickerHelper.MessageCallback {
        private static final EditMyInfoValueListener INSTANCE = new EditMyInfoValueListener();

        private EditMyInfoValueListener() {
        }

        public static PhotoPickerHelper.MessageCallback getInstance() {
            return INSTANCE;
        }

        @Override
        public void onError(String message) {
            ToastUtils.show(message + "请重试！");
        }
    }
