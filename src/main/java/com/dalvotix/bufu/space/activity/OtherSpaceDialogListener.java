/*
 * Forwards a dialog button press to OtherSpaceActivity.onDialogClick with the dialog and the
 * pressed button's int. The activity therefore decides which button was chosen and whether to
 * dismiss.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

final class OtherSpaceDialogListener implements DialogInterface.OnClickListener {
  private final OtherSpaceActivity activity;

  private OtherSpaceDialogListener(OtherSpaceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(OtherSpaceActivity activity) {
    return new OtherSpaceDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.onDialogClick(dialogInterface, i);
  }
}
