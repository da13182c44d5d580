/*
 * One shared, stateless click listener that passes every dialog click to the static
 * LiveMusicFragment.onDeleteCanceled. getInstance always returns the same eagerly built instance.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.content.DialogInterface;

/*package*/ final class MusicDialogCancelListener implements DialogInterface.OnClickListener {
    private static final MusicDialogCancelListener INSTANCE = new MusicDialogCancelListener();
    private MusicDialogCancelListener() {}
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }
    @Override public void onClick(DialogInterface dialogInterface, int which) {
        LiveMusicFragment.onDeleteCanceled(dialogInterface, which);
    }
}
