/*
 * Forwards a dialog button press to MyspaceSettingActivity.handleDialogConfirm with the dialog and
 * the pressed button's int. Because the dialog is passed along, the activity can dismiss or
 * inspect it there.
 */
package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

final class MyspaceSettingDialogClickListener implements DialogInterface.OnClickListener {
  private final MyspaceSettingActivity activity;

  private MyspaceSettingDialogClickListener(MyspaceSettingActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(MyspaceSettingActivity activity) {
    return new MyspaceSettingDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    activity.handleDialogConfirm( dialogInterface, i);
  }
}
