/*
 * Dialog click listener that holds no LiveMainView or other state, so one shared instance from
 * getInstance serves every caller and forwards dialog and which to LiveMainView.access$7700.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainStaticDialogClickListener implements DialogInterface.OnClickListener {
  private static final LiveMainStaticDialogClickListener INSTANCE = new LiveMainStaticDialogClickListener();

  private LiveMainStaticDialogClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LiveMainView.access$7700(dialog, which);
  }
}
