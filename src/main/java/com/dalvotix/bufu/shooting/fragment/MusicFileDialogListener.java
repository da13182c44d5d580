/*
 * Dialog-button listener for one music entry. It captures the fragment, the LiveMusicBean and its
 * list position when the dialog is built, then hands them, along with the dialog and the pressed
 * button, to onDeleteClickEvent.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.content.DialogInterface;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;

final class MusicFileDialogListener implements DialogInterface.OnClickListener {

    private final MusicFileFragment fragment;
    private final LiveMusicBean bean;
    /**
     * Fixed at creation, so it is the row's index when the dialog was built, even if the list
     * changes before the click.
     */
    private final int position;

    private MusicFileDialogListener(MusicFileFragment fragment, LiveMusicBean bean, int position) {
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(MusicFileFragment fragment, LiveMusicBean bean, int position) {
        return new MusicFileDialogListener(fragment, bean, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDeleteClickEvent(bean, position, dialog, which);
    }
}
