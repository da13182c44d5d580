/*
 * Holds a Dialog and, on each click, calls the static ChallengeActivity.onDialogCloseClick with
 * that dialog and the clicked view, so no activity reference is kept.
 */
package com.dalvotix.bufu.challenge.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
  private final Dialog dialog;

  private DialogCloseClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(Dialog dialog) {
    return new DialogCloseClickListener(dialog);
  }

  @Override public void onClick(View view) {
    ChallengeActivity.onDialogCloseClick(dialog, view);
  }
}
