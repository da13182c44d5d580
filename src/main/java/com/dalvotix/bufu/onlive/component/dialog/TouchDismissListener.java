/*
 * Touch handler on the card's root view: a finger-down closes the whole card dialog. Returning
 * false leaves the event unconsumed, so later touch handling still runs.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {

    private final UserInfoDialog dialog;

    private TouchDismissListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnTouchListener create(UserInfoDialog dialog) {
        return new TouchDismissListener(dialog);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return false;
    }
}
