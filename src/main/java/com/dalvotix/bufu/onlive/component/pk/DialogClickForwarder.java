/*
 * Forwards dialog button clicks to PkLiveMainView.access$7800 with the dialog and the clicked
 * button or item index. The forwarder holds no state, so one shared instance serves every dialog.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.content.DialogInterface;

final class DialogClickForwarder implements DialogInterface.OnClickListener {
  private static final DialogClickForwarder INSTANCE = new DialogClickForwarder();

  private DialogClickForwarder() {
  }

  public static DialogInterface.OnClickListener get() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    PkLiveMainView.access$7800(dialog, which);
  }
}
