/*
 * Handles the height/weight dialog's cancel button by dismissing it without calling the value
 * callback; instances come only from create, used when the dialog binds its buttons.
 */
package com.dalvotix.bufu.widget.b;

import android.view.View;

final class ValueCancelClickListener implements View.OnClickListener {
    private final HeightWeightPickerDialog dialog;
    private ValueCancelClickListener(HeightWeightPickerDialog d) {
        dialog = d;
    }
    public static View.OnClickListener create(HeightWeightPickerDialog d) {
        return new ValueCancelClickListener(d);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
