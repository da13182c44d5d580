/*
 * Tap callback that dismisses the LiveRankDialog it was created for.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.listener.TapCallback;

final class LiveRankDialogCloseListener implements TapCallback{
    private final LiveRankDialog dialog;

    private LiveRankDialogCloseListener(LiveRankDialog dialog) {
        this.dialog = dialog;
    }

    public static TapCallback create(LiveRankDialog dialog) {
        return new LiveRankDialogCloseListener(dialog);
    }

    @Override
    public void onTap() {
        dialog.dismiss();
    }
}
