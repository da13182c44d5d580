/*
 * Negative-button dialog listener for a VideoHeaderTop: create binds the view, and each click
 * passes it with the dialog and button id to the static handleNegativeClick.
 */
package com.dalvotix.bufu.component;

import android.content.DialogInterface;

final class VideoHeaderTopNegativeListener implements DialogInterface.OnClickListener {

    private final VideoHeaderTop top;

    private VideoHeaderTopNegativeListener(VideoHeaderTop top) {
        this.top = top;
    }

    public static DialogInterface.OnClickListener create(VideoHeaderTop top) {
        return new VideoHeaderTopNegativeListener(top);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoHeaderTop.handleNegativeClick(top, dialog, which);
    }

}
