/*
 * Passes the int chosen in a HeightWeightPickerDialog unchanged to
 * EditMyInfoActivity.handleValueA. The B variant sends the same kind of value to handleValueB, so
 * the dialog it is attached to decides which handler runs.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.b.HeightWeightPickerDialog;

final class EditMyInfoIntListenerA implements HeightWeightPickerDialog.OnValueSelectedListener {
  private final EditMyInfoActivity activity;

  private EditMyInfoIntListenerA(EditMyInfoActivity activity) {
    this.activity = activity;
  }

  public static HeightWeightPickerDialog.OnValueSelectedListener create(EditMyInfoActivity activity) {
    return new EditMyInfoIntListenerA(activity);
  }

  @Override
  public void onValueSelected(int i) {
    activity.handleValueA(i);
  }
}
