/*
 * Connects the upload dialog's dismissal to WriteSelfInfoActivity.cancelRequestsOnDismiss, and
 * showUploadDialog attaches a fresh listener to each dialog it builds.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;

final class WriteSelfInfoDismissListener implements DialogInterface.OnDismissListener {
  private final WriteSelfInfoActivity activity;

  private WriteSelfInfoDismissListener(WriteSelfInfoActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(WriteSelfInfoActivity activity) {
    return new WriteSelfInfoDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    WriteSelfInfoActivity.cancelRequestsOnDismiss(activity, dialog);
  }
}
