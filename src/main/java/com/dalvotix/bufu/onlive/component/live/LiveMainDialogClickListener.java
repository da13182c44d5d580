/*
 * Routes dialog button clicks to the LiveMainView captured by create, passing that view, the
 * dialog and the which value unchanged to LiveMainView.access$7600.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainDialogClickListener implements DialogInterface.OnClickListener {
  private final LiveMainView mainView;

  private LiveMainDialogClickListener(LiveMainView mainView) {
    this.mainView = mainView;
  }

  public static DialogInterface.OnClickListener create(LiveMainView mainView) {
    return new LiveMainDialogClickListener(mainView);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LiveMainView.access$7600(mainView, dialog, which);
  }
}
