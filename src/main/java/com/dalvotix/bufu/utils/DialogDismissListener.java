/*
 * Runs when the loading dialog closes: it clears the owner's dialog so show works again, reports a
 * cancel only if the close did not come from owner.dismiss, resets that flag, then notifies the
 * dismiss listener.
 */
package com.dalvotix.bufu.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
  private final DelayedLoadingDialog owner;

  private DialogDismissListener(DelayedLoadingDialog owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnDismissListener create(DelayedLoadingDialog owner) {
    return new DialogDismissListener(owner);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    owner.dialog = null;
    if (owner.notifyOnCancel && owner.cancelListener != null) owner.cancelListener.onCancel();
    owner.notifyOnCancel = true;
    if (owner.dismissListener != null) owner.dismissListener.onDismiss();
  }
}
