/*
 * Relays progress values from a PlayactMessageHandler to the activity's m_onProgress, passing each
 * int through unchanged.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.PlayactMessageHandler;

/*package*/ final class RecordIntCallback implements PlayactMessageHandler.ProgressListener{
    private final GlRecordVideoActivity activity;

    private RecordIntCallback(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to create an instance.
     */
    public static PlayactMessageHandler.ProgressListener create(GlRecordVideoActivity activity) {
        return new RecordIntCallback(activity);
    }

    @Override
    public void onProgress(int progress) {
        activity.m_onProgress(progress);
    }
}
