/*
 * Receives the date picked in BirthdayPickerDialog and stores it on PersonEditActivity.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.widget.b.BirthdayPickerDialog;

/**
 * 选好生日：记下待保存的生日并显示年龄
 */
final class BirthdaySelectedListener implements BirthdayPickerDialog.OnDateSelectedListener {
    private final PersonEditActivity activity;

    BirthdaySelectedListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        activity.birthday = date;
        // The age text is derived by PersonEditActivity.ageOf from the same date string, so the
        // stored birthday and the shown age agree.
        activity.ageView.setText(String.valueOf(PersonEditActivity.ageOf(date)) + "岁");
    }
}
