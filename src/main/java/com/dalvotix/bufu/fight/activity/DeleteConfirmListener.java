package com.dalvotix.bufu.fight.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The delete dialog's OK button deletes the work on show and closes the dialog.
 */
final class DeleteConfirmListener implements View.OnClickListener {
    private final FightUploadActivity activity;
    private final Dialog dialog;

    DeleteConfirmListener(FightUploadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.media != null) {
            activity.deleteVideo(activity.media.getId());
        }
        dialog.dismiss();
    }
}
