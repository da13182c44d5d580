package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.tools.AppUpdater;

    /**
     * Holds only the updater, not the activity; a click starts the download of the new version
     * and closes the dialog.
     */
    final class MyspaceSettingChoiceClickListener implements DialogInterface.OnClickListener {
        private final AppUpdater updater;

        private MyspaceSettingChoiceClickListener(AppUpdater updater) {
            this.updater = updater;
        }

        public static DialogInterface.OnClickListener create(AppUpdater updater) {
            return new MyspaceSettingChoiceClickListener(updater);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            updater.promptAndDownload();
            dialog.dismiss();
        }
    }
