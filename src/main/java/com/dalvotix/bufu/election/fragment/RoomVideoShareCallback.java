/*
 * Receives the result of the room's upload permission check and, only when the check allows the
 * upload, hands control back to the fragment, which then opens publishing for this room.
 */
package com.dalvotix.bufu.election.fragment;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;

/**
 * Opens publishing for the room once the upload check allows it.
 */
final class RoomVideoShareCallback implements VideoUploadChecker.UploadCheckListener {
    private final RoomVideoFragment fragment;

    RoomVideoShareCallback(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing is done here, so publishing opens only through onAllowed.
     */
    @Override
    public void onChecked(SendVideoCheckResult.CheckResultBean result) {
    }

    @Override
    public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
        fragment.openPublish();
    }
}
