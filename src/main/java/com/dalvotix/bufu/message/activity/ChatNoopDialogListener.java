/*
 * A stateless dialog click listener that passes the dialog and which values to
 * ChatActivity.handleNoopDialogClick without holding any activity.
 */
package com.dalvotix.bufu.message.activity;

import android.content.DialogInterface;

final class ChatNoopDialogListener implements DialogInterface.OnClickListener {
  private ChatNoopDialogListener() {
  }

  /**
   * It has no state, so one shared instance serves every caller of getInstance.
   */
  private static final ChatNoopDialogListener instance = new ChatNoopDialogListener();

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    ChatActivity.handleNoopDialogClick(dialog, which);
  }
}
