/*
 * Gives SurfaceRecordView the view it should resize by reading PlayactRecordActivity's mCameraLay
 * field.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

import com.dalvotix.bufu.shooting.component.SurfaceRecordView;

final class RecordCameraLayAdapter implements SurfaceRecordView.OnAdjustViewLayoutListener{
    private RecordCameraLayAdapter(PlayactRecordActivity activity) {
        this.activity = activity;
    }

    public static SurfaceRecordView.OnAdjustViewLayoutListener create(PlayactRecordActivity activity) {
        return new RecordCameraLayAdapter(activity);
    }

    private final PlayactRecordActivity activity;

    /**
     * The field is read on every call rather than captured at construction, so the result is
     * whatever mCameraLay holds at that moment, null included.
     */
    @Override
    public View getAdjustView() {
        return activity.mCameraLay;
    }
}
