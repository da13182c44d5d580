/*
 * A single listener object passes each dialog button click, with the dialog and the button index,
 * on to a static handler on LiveMusicFragment.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.content.DialogInterface;

/**
 * Shared {@link DialogInterface.OnClickListener} that forwards the click to
 * {@link LiveMusicFragment}.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance serves every caller because the listener holds no state, and the private
     * constructor means no other instance can be made.
     */
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LiveMusicFragment.onNegativeClicked(dialog, which);
    }
}
