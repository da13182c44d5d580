/*
 * Handles the birthday dialog's cancel button by dismissing it without calling the date callback;
 * instances come only from create, which the dialog uses when binding its buttons.
 */
package com.dalvotix.bufu.widget.b;

import android.view.View;

final class DateCancelClickListener implements View.OnClickListener {
    private final BirthdayPickerDialog dialog;
    private DateCancelClickListener(BirthdayPickerDialog d) {
        dialog = d;
    }

    public static View.OnClickListener create(BirthdayPickerDialog d) {
        return new DateCancelClickListener(d);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
