/*
 * Forwards touch events to EditAddressDialog.onTouchOutside with the dialog captured by create and
 * returns its boolean, which Android treats as whether the touch was consumed.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.MotionEvent;
import android.view.View;

final class EditAddressTouchListener implements View.OnTouchListener {

    private final EditAddressDialog dialog;

    private EditAddressTouchListener(EditAddressDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnTouchListener create(EditAddressDialog dialog) {
        return new EditAddressTouchListener(dialog);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return EditAddressDialog.onTouchOutside(dialog, view, event);
    }
}
