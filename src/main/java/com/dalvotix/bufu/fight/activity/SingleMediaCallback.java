/*
 * Handles the fetch of a freshly published work: both outcomes close the loading dialog; a success
 * passes the body to MediaResponseCallback.show, which shows it in change mode or falls back to
 * upload mode, and an error only toasts.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.results.FightGetMediaResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * The work just published replaces the one on show.
 */
final class SingleMediaCallback extends OnRequestSimpleListener<FightGetMediaResult> {
    private final FightUploadActivity activity;

    SingleMediaCallback(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FightGetMediaResult result) {
        // Both levels are null-checked, so this runs even when no loading dialog was built.
        if (activity.loadingDialog != null && activity.loadingDialog.getDialog() != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
        MediaResponseCallback.show(activity, result.getBody());
    }

    @Override
    public void onError(int code, String msg) {
        if (activity.loadingDialog != null && activity.loadingDialog.getDialog() != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
        ToastHelper.showShort(msg);
    }
}
