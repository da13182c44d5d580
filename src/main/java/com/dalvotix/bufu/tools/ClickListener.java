package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * The "后台上传" button of the log upload dialog: shows the upload notification and closes the
 * dialog.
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
    task.showUploadNotification();
    dialogInterface.dismiss();
  }
}
