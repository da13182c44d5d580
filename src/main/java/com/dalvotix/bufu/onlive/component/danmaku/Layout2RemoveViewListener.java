/*
 * Removes a danmaku item from the second row when its scroll animation ends, whether it ran off
 * the left edge or was cancelled, so finished items don't pile up.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.view.View;
import android.widget.FrameLayout;

final class Layout2RemoveViewListener implements LiveDanmakuItemView.OnScrollCompleteListener {
    private final FrameLayout layout;

    private Layout2RemoveViewListener(FrameLayout layout) {
        this.layout = layout;
    }

    public static LiveDanmakuItemView.OnScrollCompleteListener create(FrameLayout layout) {
        return new Layout2RemoveViewListener(layout);
    }

    @Override
    public void onScrollComplete(View view) {
        layout.removeView(view);
    }
}
