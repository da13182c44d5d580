/*
 * Links the end of the countdown to the dialog: it reads the dialog's finishListener field when
 * the time ends. It calls that listener's onCancel and then dismisses the dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.widget.TimeCountDownView;

final class CountDownFinishListener implements TimeCountDownView.TimeCountDownFinishListener {
    private final CountDownDialog dialog;

    private CountDownFinishListener(CountDownDialog dialog) {
        this.dialog = dialog;
    }

    public static TimeCountDownView.TimeCountDownFinishListener create(CountDownDialog dialog) {
        return new CountDownFinishListener(dialog);
    }

    @Override
    public void onTimeFinish() {
        // finishListener is null if setFinishListener was never called. Only the callback is
        // skipped then, and the dialog is still dismissed.
        if (this.dialog.finishListener != null) {
            this.dialog.finishListener.onCancel();
        }

        this.dialog.dismiss();
    }
}
