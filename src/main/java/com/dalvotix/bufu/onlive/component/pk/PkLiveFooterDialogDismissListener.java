/*
 * Dialog dismiss listener that passes its PkLiveFooter and the dismissed dialog to
 * PkLiveFooter.access$7600. PkLiveFooterDismissDialogListener has the same shape but targets
 * access$8000.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class PkLiveFooterDialogDismissListener implements DialogInterface.OnDismissListener {
  private final PkLiveFooter footer;

  private PkLiveFooterDialogDismissListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static DialogInterface.OnDismissListener create(PkLiveFooter footer) {
    return new PkLiveFooterDialogDismissListener(footer);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    PkLiveFooter.access$7600(footer, dialog);
  }
}
