package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Dialog dismiss callback that forwards the task and the dismissed dialog to
 * LogUploader.handleDismiss.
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
    LogUploader.handleDismiss(task, dialogInterface);
  }
}
