package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.c.e;

/*package*/ final class RecordResultCallback implements e {
    private final GlRecordVideoActivity activity;

    private RecordResultCallback(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    public static e create(GlRecordVideoActivity activity) {
        return new RecordResultCallback(activity);
    }

    /**
     * The flag and message given to a are handed unchanged to the activity's m_onResult.
     */
    @Override
    public void a(boolean result, String message) {
        activity.m_onResult(result, message);
    }
}
