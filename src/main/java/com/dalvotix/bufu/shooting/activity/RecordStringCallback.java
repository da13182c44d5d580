/*
 * Relays each path reported by a PlayactMessageHandler to the activity's m_onPath, unchanged.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.audio.PlayactMessageHandler;

/*package*/ final class RecordStringCallback implements PlayactMessageHandler.PathListener {
    private final GlRecordVideoActivity activity;

    private RecordStringCallback(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to create one.
     */
    public static PlayactMessageHandler.PathListener create(GlRecordVideoActivity activity) {
        return new RecordStringCallback(activity);
    }

    @Override
    public void onPath(String path) {
        activity.m_onPath(path);
    }
}
