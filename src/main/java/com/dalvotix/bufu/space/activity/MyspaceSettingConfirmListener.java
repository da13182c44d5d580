/*
 * Dialog button listener whose one shared instance, reached through getInstance, can be handed to
 * any number of dialogs because it keeps no per-dialog data.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

    /**
     * Stateless shared instance; every click just closes the dialog.
     */
    final class MyspaceSettingConfirmListener implements DialogInterface.OnClickListener {
        private static final MyspaceSettingConfirmListener INSTANCE = new MyspaceSettingConfirmListener();

        private MyspaceSettingConfirmListener() {
        }

        public static DialogInterface.OnClickListener getInstance() {
            return INSTANCE;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
