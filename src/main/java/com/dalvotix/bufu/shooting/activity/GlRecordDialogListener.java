/*
 * Forwards a dialog button click to onDialogClick of the GlRecordVideoActivity given to create,
 * with the dialog and button index unchanged; unlike the static cancel and confirm listeners, each
 * instance belongs to one activity.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class GlRecordDialogListener implements DialogInterface.OnClickListener {
  private final GlRecordVideoActivity activity;

  private GlRecordDialogListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(GlRecordVideoActivity activity) {
    return new GlRecordDialogListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.onDialogClick(dialog, which);
  }
}
