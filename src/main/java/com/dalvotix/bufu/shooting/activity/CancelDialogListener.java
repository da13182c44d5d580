/*
 * Routes a dialog button press to the static GlRecordVideoActivity.cancelDialog with the dialog
 * and button index; having no state, one shared instance serves every caller.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
  private static final CancelDialogListener INSTANCE = new CancelDialogListener();

  private CancelDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    GlRecordVideoActivity.cancelDialog(dialog, which);
  }
}
