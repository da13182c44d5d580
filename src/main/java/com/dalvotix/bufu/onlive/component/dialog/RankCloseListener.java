/*
 * Adapts a LiveRankDialog to CompleteListener so that completion reported by the rank list
 * dismisses the dialog; instances come only from create.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.listener.CompleteListener;

final class RankCloseListener implements CompleteListener {
    private final LiveRankDialog dialog;

    private RankCloseListener(LiveRankDialog dialog) {
        this.dialog = dialog;
    }

    public static CompleteListener create(LiveRankDialog dialog) {
        return new RankCloseListener(dialog);
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
