/*
 * Forwards a dialog's dismissal to the owning LiveMainView through LiveMainView.access$7600,
 * passing along the dismissed dialog.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class LiveMainViewDismissListener implements DialogInterface.OnDismissListener {
  private final LiveMainView owner;

  private LiveMainViewDismissListener(LiveMainView owner) {
    this.owner = owner;
  }

  public static DialogInterface.OnDismissListener create(LiveMainView owner) {
    return new LiveMainViewDismissListener(owner);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    LiveMainView.access$7600(owner, dialog);
  }
}
