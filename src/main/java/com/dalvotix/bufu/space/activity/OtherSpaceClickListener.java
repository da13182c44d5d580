package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

    /**
     * Keeps the OtherSpaceActivity it was made with and passes the blacklist dialog's choice to its
     * onDialogClick.
     */
    final class OtherSpaceClickListener implements DialogInterface.OnClickListener {
        private final OtherSpaceActivity activity;

        private OtherSpaceClickListener(OtherSpaceActivity activity) {
            this.activity = activity;
        }

        public static DialogInterface.OnClickListener create(OtherSpaceActivity activity) {
            return new OtherSpaceClickListener(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.onDialogClick(dialog, which);
        }
    }
