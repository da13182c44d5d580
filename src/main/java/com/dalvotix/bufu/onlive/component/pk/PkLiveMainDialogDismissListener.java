/*
 * Dialog dismiss listener that passes its PkLiveMainView and the dismissed dialog to
 * PkLiveMainView.access$7900. The listener keeps no state beyond the main view it was created
 * with.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class PkLiveMainDialogDismissListener implements DialogInterface.OnDismissListener {
  private final PkLiveMainView mainView;

  private PkLiveMainDialogDismissListener(PkLiveMainView mainView) {
    this.mainView = mainView;
  }

  public static DialogInterface.OnDismissListener create(PkLiveMainView mainView) {
    return new PkLiveMainDialogDismissListener(mainView);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    PkLiveMainView.access$7900(mainView, dialog);
  }
}
