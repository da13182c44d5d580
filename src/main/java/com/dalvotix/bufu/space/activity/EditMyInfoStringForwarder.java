/*
 * Hands the date string chosen in a BirthdayPickerDialog unchanged to
 * EditMyInfoActivity.handleDateSelected. The private constructor means instances come only from
 * create, and each one keeps its activity for as long as the dialog holds it.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.b.BirthdayPickerDialog;

final class EditMyInfoStringForwarder implements BirthdayPickerDialog.OnDateSelectedListener {
  private final EditMyInfoActivity activity;

  private EditMyInfoStringForwarder(EditMyInfoActivity activity) {
    this.activity = activity;
  }

  public static BirthdayPickerDialog.OnDateSelectedListener create(EditMyInfoActivity activity) {
    return new EditMyInfoStringForwarder(activity);
  }

  @Override
  public void onDateSelected(String s) {
    activity.handleDateSelected(s);
  }
}
