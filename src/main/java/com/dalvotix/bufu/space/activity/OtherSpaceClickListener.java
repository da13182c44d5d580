package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

    /**
     * Keeps the OtherSpaceActivity$2 instance it was made with and passes it to that class's
     * static handleClick.
     */
    final class OtherSpaceClickListener implements DialogInterface.OnClickListener {
        private final OtherSpaceActivity$2 activity;

        private OtherSpaceClickListener(OtherSpaceActivity$2 activity) {
            this.activity = activity;
        }

        public static DialogInterface.OnClickListener create(OtherSpaceActivity$2 activity) {
            return new OtherSpaceClickListener(activity);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            OtherSpaceActivity$2.handleClick(activity, dialog, which);
        }
    }
