package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

/**
 * A shared stateless instance that closes the dialog on click, so no activity reference is
 * kept.
 */
final class MyspaceSettingDialogListener implements DialogInterface.OnClickListener {
  private static final MyspaceSettingDialogListener INSTANCE = new MyspaceSettingDialogListener();

  private MyspaceSettingDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
