/*
 * Success callback from create that delivers the response to onAttentionSuccess on its
 * LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveUserInfoAttentionSuccessListener implements OnRequestSuccessListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoAttentionSuccessListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoAttentionSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Casts the untyped result; a non-null value of any type other than AttentionResult throws
        // ClassCastException before the dialog is called.
        this.dialog.onAttentionSuccess((AttentionResult) result);
    }
}
