package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Dialog cancel callback that forwards the launcher and the cancelled dialog to
 * ActivityInfoLauncher.handleCancel.
 */
final class CancelListener implements DialogInterface.OnCancelListener {
  private final ActivityInfoLauncher dialog;

  private CancelListener(ActivityInfoLauncher dialog) {
    this.dialog = dialog;
  }

  public static DialogInterface.OnCancelListener create(ActivityInfoLauncher dialog) {
    return new CancelListener(dialog);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    ActivityInfoLauncher.handleCancel(dialog, dialogInterface);
  }
}
