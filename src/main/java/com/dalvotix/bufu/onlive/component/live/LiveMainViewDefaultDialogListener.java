/*
 * Handles dialog button clicks without any LiveMainView instance by calling static
 * LiveMainView.access$7500 with only the dialog and button.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainViewDefaultDialogListener implements DialogInterface.OnClickListener {
  /**
   * A single shared instance is enough because the listener holds no state.
   */
  private final static LiveMainViewDefaultDialogListener INSTANCE = new LiveMainViewDefaultDialogListener();

  private LiveMainViewDefaultDialogListener() { }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LiveMainView.access$7500(dialog, which);
  }
}
