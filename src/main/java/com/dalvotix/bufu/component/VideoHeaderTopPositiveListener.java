/*
 * Positive-button dialog listener for a VideoHeaderTop: create binds the view, and each click
 * passes it with the dialog and button id to the static handlePositiveClick.
 */
package com.dalvotix.bufu.component;

import android.content.DialogInterface;

final class VideoHeaderTopPositiveListener implements DialogInterface.OnClickListener {

    private final VideoHeaderTop top;

    private VideoHeaderTopPositiveListener(VideoHeaderTop top) {
        this.top = top;
    }

    public static DialogInterface.OnClickListener create(VideoHeaderTop top) {
        return new VideoHeaderTopPositiveListener(top);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoHeaderTop.handlePositiveClick(top, dialog, which);
    }

}
