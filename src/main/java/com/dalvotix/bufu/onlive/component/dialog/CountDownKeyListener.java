/*
 * Handles key events for CountDownDialog. Back ACTION_DOWN marks backPressed, and the following
 * ACTION_UP runs backListener and consumes the event. Every other event clears the flag and is not
 * consumed. The onKey parameter named dialog hides the field, so the field is always reached as
 * this.dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CountDownKeyListener implements DialogInterface.OnKeyListener {
    private final CountDownDialog dialog;

    private CountDownKeyListener(CountDownDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnKeyListener create(CountDownDialog dialog) {
        return new CountDownKeyListener(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                this.dialog.backPressed = true;

                // The down event is recorded but not consumed.
                return false;
            }

            // An up counts only if this listener saw the matching down. A Back ACTION_UP with no
            // recorded down falls through and resets the flag.
            if (event.getAction() == KeyEvent.ACTION_UP && this.dialog.backPressed) {

                if (this.dialog.backListener != null) {

                    this.dialog.backListener.onConfirm();
                }

                return true;
            }
        }

        // Reached for non-Back keys and for Back events that are neither a down nor a paired up.
        this.dialog.backPressed = false;

        return false;
    }
}
