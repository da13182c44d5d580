package com.dalvotix.bufu.widget.refresh;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

/**
 * Takes the pulled header of a PullDownListView back one step a message: the scaled picture
 * shrinks by a tenth of what it grew, the views that moved with it come back as much, and the
 * header's height goes back toward the list's height. At rest the release executor stops.
 */
final class PullHandler extends Handler {
    private static final float STEP = 0.1f;
    private final PullDownListView list;

    PullHandler(PullDownListView list) {
        super(Looper.getMainLooper());
        this.list = list;
    }

    @Override
    public void handleMessage(Message msg) {
        if (list.scaleView == null || list.headerView == null) {
            stop();
            return;
        }
        float scale = list.scaleView.getScaleX();
        float next = scale - 1 <= 0.01f ? 1f : scale - (scale - 1) * STEP - 0.005f;
        if (next < 1f) {
            next = 1f;
        }
        list.scaleView.setScaleX(next);
        list.scaleView.setScaleY(next);
        float transY = list.headerHeight * (next - 1f) / 2;
        if (list.translateViews != null) {
            for (View v : list.translateViews) {
                v.setTranslationY(transY);
            }
        }
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) list.headerView.getLayoutParams();
        if (lp != null && list.height > 0) {
            lp.height = next == 1f ? list.height : (int) (list.height + transY);
            list.headerView.setLayoutParams(lp);
        }
        if (next == 1f) {
            stop();
        }
    }

    private void stop() {
        if (list.executor != null) {
            list.executor.shutdown();
        }
    }
}
