/*
 * Hides the soft keyboard whenever the user drags across the attached view.
 */
package com.dalvotix.bufu.message.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动列表时收起软键盘
 */
final class SendLetterTouchListener implements View.OnTouchListener {
    private final SendPrivateLetterActivity activity;

    SendLetterTouchListener(SendPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles taps
        // itself.
        return false;
    }
}
