/*
 * Dialog dismiss listener that passes its PkLiveFooter and the dismissed dialog to
 * PkLiveFooter.access$8000. It differs from PkLiveFooterDialogDismissListener only in that target
 * method.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class PkLiveFooterDismissDialogListener implements DialogInterface.OnDismissListener {
  private final PkLiveFooter footer;

  private PkLiveFooterDismissDialogListener(PkLiveFooter footer) {
    this.footer = footer;
  }

  public static DialogInterface.OnDismissListener create(PkLiveFooter footer) {
    return new PkLiveFooterDismissDialogListener(footer);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    PkLiveFooter.access$8000(footer, dialog);
  }
}
