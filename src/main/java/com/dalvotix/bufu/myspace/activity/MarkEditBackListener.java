/*
 * Closes the mark edit screen when back is tapped; the text is not submitted.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

/**
 * 返回：关闭页面
 */
final class MarkEditBackListener implements View.OnClickListener {
    private final BuFuMarkEditActivity activity;

    MarkEditBackListener(BuFuMarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
