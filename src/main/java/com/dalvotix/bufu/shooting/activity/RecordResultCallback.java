package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.callback.ResultCallback;

/*package*/ final class RecordResultCallback implements ResultCallback {
    private final GlRecordVideoActivity activity;

    private RecordResultCallback(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    public static ResultCallback create(GlRecordVideoActivity activity) {
        return new RecordResultCallback(activity);
    }

    /**
     * The flag and message given to onResult are handed unchanged to the activity's m_onResult.
     */
    @Override
    public void onResult(boolean result, String message) {
        activity.m_onResult(result, message);
    }
}
