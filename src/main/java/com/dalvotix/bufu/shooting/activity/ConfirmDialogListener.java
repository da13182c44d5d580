/*
 * Routes a dialog button press to the static GlRecordVideoActivity.exitRecord with the dialog and
 * button index; it holds no state, so one shared instance serves every caller.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
  private static final ConfirmDialogListener INSTANCE = new ConfirmDialogListener();

  private ConfirmDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GlRecordVideoActivity.exitRecord(dialog, which);
  }
}
