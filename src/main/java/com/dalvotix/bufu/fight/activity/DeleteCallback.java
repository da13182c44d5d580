/*
 * Handles the server's answer to deleting a work: on success the screen drops its work, returns to
 * upload mode and confirms with a toast; on failure only the server's message is shown.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * A deleted work leaves the screen in upload mode.
 */
final class DeleteCallback extends OnRequestSimpleListener<NullResult> {
    private final FightUploadActivity activity;

    DeleteCallback(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(NullResult result) {
        // Cleared before switching modes, so the delete dialog's OK button no longer finds a work
        // to delete.
        activity.media = null;
        activity.showUploadMode();
        ToastHelper.showShort("删除作品成功");
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
