package com.dalvotix.bufu.widget.b;

import android.view.View;

import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.utils.ToastUtils;

final class DateConfirmClickListener implements View.OnClickListener {
    private final BirthdayPickerDialog dialog;
    private DateConfirmClickListener(BirthdayPickerDialog d) {
        dialog = d;
    }

    public static View.OnClickListener create(BirthdayPickerDialog d) {
        return new DateConfirmClickListener(d);
    }

    @Override
    public void onClick(View view) {
        // The day index can outrun the list after a month change, for example index 30 in a 28-day
        // month; the selection is then rejected and the dialog stays open.
        if(dialog.days.size()<dialog.dayWheel.getCurrentItem()+1){
            ToastUtils.show("当前日期选空啦！");
            return;
        }else {
            dialog.day = dialog.days.get(dialog.dayWheel.getCurrentItem());
        }
        if(dialog.year==null||dialog.month==null||dialog.day==null){
            ToastUtils.show("日期选空啦！");
        }else{
            // The date is built as year-month-day from the stored strings.
            String birthday=dialog.year+"-"+dialog.month+"-"+dialog.day;
            // Future dates are rejected and the dialog stays open.
            if(DateUtils.isAfter(birthday,DateUtils.getToday())){
                ToastUtils.show("生日不能选择未来时间哦！");
            }else {
                dialog.callback.onDateSelected(birthday);
                dialog.dismiss();
            }

        }

    }
}
