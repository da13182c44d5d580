/*
 * Sends a dialog button press (the dialog and the which value) on to
 * ChatActivity.handleConfirmDialogClick, along with the ChatActivity the listener was created for.
 */
package com.dalvotix.bufu.message.activity;

import android.content.DialogInterface;

final class ChatConfirmDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ChatConfirmDialogListener(final ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener that keeps a strong reference to the activity.
   */
  public static DialogInterface.OnClickListener create(final ChatActivity activity) {
    return new ChatConfirmDialogListener(activity);
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    ChatActivity.handleConfirmDialogClick(activity, dialog, which);
  }
}
