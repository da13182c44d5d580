/*
 * Adapts PKListCallback removal events into calls to the static
 * LivePKListDialog.handlePkItemRemoved. Each call carries the dialog instance given to create, so
 * the removal is handled against that dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.onlive.bean.LivePKListBean;
import com.dalvotix.bufu.onlive.listener.PKListCallback;

final class LivePKListSelectListener implements PKListCallback {
    private final LivePKListDialog liveDialog;

    private LivePKListSelectListener(LivePKListDialog instance) {
        this.liveDialog = instance;
    }

    public static PKListCallback create(LivePKListDialog instance) {
        return new LivePKListSelectListener(instance);
    }

    @Override
    public void onPkItemRemoved(LivePKListBean pk) {
        LivePKListDialog.handlePkItemRemoved(liveDialog, pk);
    }
}
