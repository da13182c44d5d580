/*
 * Another dismiss adapter for LiveMainView: create stores the view, and each onDismiss calls
 * LiveMainView.access$7400 with it and the dialog.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainDismissCallback implements DialogInterface.OnDismissListener {
  private final LiveMainView mainView;

  private LiveMainDismissCallback(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static DialogInterface.OnDismissListener create(LiveMainView mainView) {
    return new LiveMainDismissCallback(mainView);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The target here is access$7400, not the access$7800 used by LiveMainDialogDismissListener.
    LiveMainView.access$7400(mainView, dialog);
  }
}
