package com.dalvotix.bufu.widget.refresh;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * After a pull up that loads nothing, puts the footer of a PullDownListView back at rest and stops
 * the release executor.
 */
final class UpdateHandler extends Handler {
    private final PullDownListView list;

    UpdateHandler(PullDownListView list) {
        super(Looper.getMainLooper());
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        if (list.idleFooterView != null) {
            list.setState(PullDownListView.STATE_IDLE);
        }
        if (list.executor != null) {
            list.executor.shutdown();
        }
    }
}
