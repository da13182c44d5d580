package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.LoadingDialog;

    /**
     * The builder and position are fixed at creation. run fires later and uses those values,
     * not whatever the activity holds at that time.
     */
    final class MyspaceSettingPickerCallback implements DelayedRunner.Callback {
        private final MyspaceSettingActivity activity;
        private final LoadingDialog.Builder listener;
        private final int position;

        private MyspaceSettingPickerCallback(MyspaceSettingActivity activity, LoadingDialog.Builder listener, int position) {
            this.activity = activity;
            this.listener = listener;
            this.position = position;
        }

        public static DelayedRunner.Callback create(MyspaceSettingActivity activity, LoadingDialog.Builder listener, int position) {
            return new MyspaceSettingPickerCallback(activity, listener, position);
        }

        @Override
        public void run() {
            // Same as DeferredAction, for a dialog built with LoadingDialog.Builder.
            listener.getDialog().dismiss();
            ToastUtils.show(activity.getResources().getString(R.string.success_clean_cache));
            activity.loadCacheSize(position);
        }
    }
