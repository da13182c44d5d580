/*
 * Hides the keyboard of the mark edit box on any touch of the view this listener is attached to.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.tools.ViewUtils;

/**
 * 点击输入框以外的地方收起键盘
 */
final class MarkEditTouchListener implements View.OnTouchListener {
    private final BuFuMarkEditActivity activity;

    MarkEditTouchListener(BuFuMarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(activity.markEdit);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
