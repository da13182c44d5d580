/*
 * Relays a PlayactMessageHandler completion signal to the activity's m_onDone, with no arguments.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.PlayactMessageHandler;

/*package*/ final class RecordVoidCallback implements PlayactMessageHandler.DoneListener {
    private final GlRecordVideoActivity activity;

    private RecordVoidCallback(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only this factory can create an instance, since the constructor is private.
     */
    public static PlayactMessageHandler.DoneListener create(GlRecordVideoActivity activity) {
        return new RecordVoidCallback(activity);
    }

    @Override
    public void onDone() {
        activity.m_onDone();
    }
}
