package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Dialog click callback that forwards the task, the dialog and the pressed button index to
 * LogUploader.handleClick.
 */
final class ClickListener implements DialogInterface.OnClickListener {
  private final LogUploader task;

  private ClickListener(LogUploader task) {
    this.task = task;
  }

  public static DialogInterface.OnClickListener create(LogUploader task) {
    return new ClickListener(task);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    LogUploader.handleClick(task, dialogInterface, which);
  }
}
