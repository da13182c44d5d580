/*
 * Forwards dialog button clicks, with the dialog and the button, to the owning LiveMainView
 * through LiveMainView.access$7400.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainViewDialogClickListener implements DialogInterface.OnClickListener {
  private final LiveMainView owner;

  private LiveMainViewDialogClickListener(LiveMainView owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnClickListener create(LiveMainView owner) {
    return new LiveMainViewDialogClickListener(owner);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LiveMainView.access$7400(owner, dialog, which);
  }
}
