/*
 * Forwards a dialog's positive-button click, with the dialog and button id unchanged, to the
 * activity's m_onPositiveClick.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

/*package*/ final class RecordDialogPositiveListener implements DialogInterface.OnClickListener {
    private final GlRecordVideoActivity activity;

    private RecordDialogPositiveListener(GlRecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static DialogInterface.OnClickListener create(GlRecordVideoActivity activity) {
        return new RecordDialogPositiveListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.m_onPositiveClick(dialog, which);
    }
}
