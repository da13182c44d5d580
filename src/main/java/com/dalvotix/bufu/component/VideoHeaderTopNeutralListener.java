/*
 * Neutral-button dialog listener for a VideoHeaderTop: create binds the view, and each click
 * passes it with the dialog and button id to the static handleNeutralClick.
 */
package com.dalvotix.bufu.component;

import android.content.DialogInterface;

final class VideoHeaderTopNeutralListener implements DialogInterface.OnClickListener {

    private final VideoHeaderTop top;

    private VideoHeaderTopNeutralListener(VideoHeaderTop top) {
        this.top = top;
    }

    public static DialogInterface.OnClickListener create(VideoHeaderTop top) {
        return new VideoHeaderTopNeutralListener(top);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoHeaderTop.handleNeutralClick(top, dialog, which);
    }

}
