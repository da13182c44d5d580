/*
 * A single stateless dialog-button listener that forwards every click to MusicFileFragment's
 * static onCancelClicked.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * One instance serves every caller because it holds no fields, and create always returns it.
     */
    private static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicFileFragment.onCancelClicked(dialog, which);
    }
}
