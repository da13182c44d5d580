/*
 * Sends a dialog button press on to ChatActivity.handleDeleteDialogClick, together with the
 * ChatActivity it was created for and the dialog and which values.
 */
package com.dalvotix.bufu.message.activity;

import android.content.DialogInterface;

final class ChatDeleteDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatDeleteDialogListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  public static DialogInterface.OnClickListener create(final ChatActivity activity) {
    return new ChatDeleteDialogListener(activity);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    ChatActivity.handleDeleteDialogClick(activity, dialog, which);
  }
}
