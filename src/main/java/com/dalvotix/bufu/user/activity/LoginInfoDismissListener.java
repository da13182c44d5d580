/*
 * Forwards a dialog's dismissal to the static LoginInfoActivity.onDismissed, passing the activity
 * captured by create along with the dismissed dialog.
 */
package com.dalvotix.bufu.user.activity;

import android.content.DialogInterface;

final class LoginInfoDismissListener implements DialogInterface.OnDismissListener {
  private final LoginInfoActivity activity;

  private LoginInfoDismissListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnDismissListener create(LoginInfoActivity activity) {
    return new LoginInfoDismissListener(activity);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    LoginInfoActivity.onDismissed(activity, dialog);
  }
}
