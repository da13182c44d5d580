package com.dalvotix.bufu.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * RecordVideoActivity posts message 4369 when a recording file is missing or the native encoder
 * fails; the user is told and the screen closes. Holds the activity weakly, so a message left in
 * the queue does not keep a closed screen alive.
 */
final class RecordVideoHandler extends Handler {
    static final int MSG_ENCODE_ERROR = 4369;

    private final WeakReference<RecordVideoActivity> activityRef;

    RecordVideoHandler(RecordVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        RecordVideoActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_ENCODE_ERROR) {
            Toast.makeText(activity, "视频处理失败，请重新录制", Toast.LENGTH_SHORT).show();
            activity.dismissOrFinish();
        }
    }
}
