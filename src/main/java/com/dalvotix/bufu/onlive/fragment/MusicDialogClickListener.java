/*
 * Dialog click listener that captures a fragment, a music item and its position when created. On
 * click it passes them, together with the dialog and the button value, to the fragment's
 * onDeleteConfirmed. Each create call builds a new instance, so each dialog keeps its own item and
 * position.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.content.DialogInterface;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

/*package*/ final class MusicDialogClickListener implements DialogInterface.OnClickListener {
    private final LiveMusicFragment fragment;
    private final LiveMusicBean music;
    private final int position;
    private MusicDialogClickListener(LiveMusicFragment fragment, LiveMusicBean music, int position) {
        this.fragment = fragment;
        this.music = music;
        this.position = position;
    }
    public static DialogInterface.OnClickListener create(LiveMusicFragment fragment, LiveMusicBean music,
                                                         int position) {
        return new MusicDialogClickListener(fragment, music, position);
    }
    @Override public void onClick(DialogInterface dialogInterface, int which) {
        fragment.onDeleteConfirmed(music, position, dialogInterface, which);
    }
}
