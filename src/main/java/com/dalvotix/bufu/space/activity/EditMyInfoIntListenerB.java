/*
 * Passes the int chosen in a HeightWeightPickerDialog unchanged to
 * EditMyInfoActivity.handleValueB. The A variant sends the same kind of value to handleValueA, so
 * the dialog it is attached to decides which handler runs.
 */
package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.b.HeightWeightPickerDialog;

final class EditMyInfoIntListenerB implements HeightWeightPickerDialog.OnValueSelectedListener {
  private final EditMyInfoActivity activity;

  private EditMyInfoIntListenerB(EditMyInfoActivity activity) {
    this.activity = activity;
  }

  public static HeightWeightPickerDialog.OnValueSelectedListener create(EditMyInfoActivity activity) {
    return new EditMyInfoIntListenerB(activity);
  }

  @Override
  public void onValueSelected(int i) {
    activity.handleValueB(i);
  }
}
