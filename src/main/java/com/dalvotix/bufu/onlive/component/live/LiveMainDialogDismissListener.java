/*
 * Forwards a dialog's dismissal to the LiveMainView given to create by calling
 * LiveMainView.access$7800 with that view and the dismissed dialog.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainDialogDismissListener implements DialogInterface.OnDismissListener {
  private final LiveMainView mainView;

  private LiveMainDialogDismissListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static DialogInterface.OnDismissListener create(LiveMainView mainView) {
    return new LiveMainDialogDismissListener(mainView);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Unlike LiveMainDismissCallback, which calls access$7400, this listener calls access$7800.
    LiveMainView.access$7800(mainView, dialog);
  }
}
