/*
 * Reacts to the end of a TimeCountDownView countdown. onFinish carries no data, so the listener
 * just passes the GlRecordVideoActivity captured by create() to the static
 * GlRecordVideoActivity.access$6900.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.widget.TimeCountDownView;

final class GlRecordCountDownListener implements TimeCountDownView.CountDownFinishListener {
    private final GlRecordVideoActivity activity;

    private GlRecordCountDownListener(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    public static TimeCountDownView.CountDownFinishListener create(GlRecordVideoActivity activity) {
        return new GlRecordCountDownListener(activity);
    }

    @java.lang.Override
    public void onFinish() {
        GlRecordVideoActivity.access$6900(activity);
    }
}
