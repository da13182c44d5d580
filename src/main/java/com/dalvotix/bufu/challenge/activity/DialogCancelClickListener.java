/*
 * Holds a Dialog and, on each click, calls the static ChallengeActivity.onDialogCancelClick with
 * that dialog and the clicked view, so no activity reference is kept.
 */
package com.dalvotix.bufu.challenge.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private DialogCancelClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new DialogCancelClickListener(dialog);
  }

  @Override public void onClick(View view) {
    ChallengeActivity.onDialogCancelClick(dialog, view);
  }
}
