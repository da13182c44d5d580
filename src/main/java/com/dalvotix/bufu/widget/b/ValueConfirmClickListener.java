/*
 * Handles the height/weight dialog's OK button. It turns the wheel position back into the number
 * shown, reports it, then dismisses the dialog.
 */
package com.dalvotix.bufu.widget.b;

import android.view.View;

import com.dalvotix.bufu.utils.ToastUtils;

final class ValueConfirmClickListener implements View.OnClickListener {
    private final HeightWeightPickerDialog dialog;
    private ValueConfirmClickListener(HeightWeightPickerDialog d) {
        dialog = d;
    }

    public static View.OnClickListener create(HeightWeightPickerDialog d) {
        return new ValueConfirmClickListener(d);
    }

    @Override
    public void onClick(View view) {
        int ch=dialog.valueWheel.getCurrentItem();
        if(dialog.values.get(ch)!=null){
            // Index 169 holds the label "170 cm" or "170 kg", so 170 is reported.
            dialog.callback.onValueSelected(ch+1);
            dialog.dismiss();
        }else {
            ToastUtils.show("请重新选择！");
        }

    }
}
