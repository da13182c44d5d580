package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

import com.dalvotix.bufu.http.VolleyClient;

/**
 * Dialog cancel callback: cancelling the launcher's loading dialog cancels its pending requests,
 * which are tagged with the activity id.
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
    VolleyClient.getInstance().cancelAll(dialog.activityId);
  }
}
