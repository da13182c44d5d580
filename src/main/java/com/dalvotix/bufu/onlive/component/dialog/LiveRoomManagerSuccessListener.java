/*
 * Request-success callback from create that hands the response to onRoomManagerSuccess on its
 * LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.LiveRoomManagerResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveRoomManagerSuccessListener implements OnRequestSuccessListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveRoomManagerSuccessListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveRoomManagerSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The result must be a LiveRoomManagerResult or null; any other type throws
        // ClassCastException here.
        dialog.onRoomManagerSuccess((LiveRoomManagerResult) result);
    }
}
