/*
 * Touch handler for the card's root view that closes the whole card dialog on the first
 * touch-down; it returns false, so the touch is not consumed and the view's own touch handling
 * still runs.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.MotionEvent;
import android.view.View;

final class UserCardTouchListener implements View.OnTouchListener {

    private final UserCardDialog dialog;

    private UserCardTouchListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnTouchListener create(UserCardDialog dialog) {
        return new UserCardTouchListener(dialog);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return false;
    }
}
