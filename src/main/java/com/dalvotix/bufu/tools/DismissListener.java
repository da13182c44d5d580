package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Dismissing the log upload dialog drops the task's reference to it.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
  private final LogUploader task;

  private DismissListener(LogUploader task) {
    this.task = task;
  }

  public static DialogInterface.OnDismissListener create(LogUploader task) {
    return new DismissListener(task);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    task.progressDialog = null;
  }
}
