package com.dalvotix.bufu.widget;

import android.content.DialogInterface;

/**
 * Forwards every dismiss, with the dismissed dialog, to CustomDialog3.DialogBuilder.onDialogDismiss
 * for the bound target.
 */
final class CancelDismissListener implements DialogInterface.OnDismissListener {
  private final CustomDialog3.DialogBuilder target;

  private CancelDismissListener(CustomDialog3.DialogBuilder target) {
    this.target = target;
  }

  public static DialogInterface.OnDismissListener create(CustomDialog3.DialogBuilder target) {
    return new CancelDismissListener(target);
  }

  @Override
	public void onDismiss(DialogInterface dialog) {
    target.onDialogDismiss(dialog);
  }
}
