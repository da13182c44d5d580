package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

/**
 * A shared stateless instance that passes dialog clicks to the static
 * MyspaceSettingActivity.handleDialogClick, so no activity reference is kept.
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
    MyspaceSettingActivity.handleDialogClick( dialogInterface, i);
  }
}
