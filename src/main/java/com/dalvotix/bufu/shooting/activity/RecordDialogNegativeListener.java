/*
 * Forwards a dialog's negative-button click, with the dialog and button id unchanged, to the
 * activity's m_onNegativeClick.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

/*package*/ final class RecordDialogNegativeListener implements DialogInterface.OnClickListener {
    private final GlRecordVideoActivity activity;

    private RecordDialogNegativeListener(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static DialogInterface.OnClickListener create(GlRecordVideoActivity activity) {
        return new RecordDialogNegativeListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.m_onNegativeClick(dialog, which);
    }
}
