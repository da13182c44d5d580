/*
 * Ties a pending ObjectRequest to a dialog: when the dialog is dismissed, the request captured by
 * create and the dialog are handed to the static LoginPhoneActivity.cancelRequest.
 */
package com.dalvotix.bufu.user.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.http.ObjectRequest;

final class LoginPhoneDismissListener implements DialogInterface.OnDismissListener {
  private final ObjectRequest request;

  private LoginPhoneDismissListener(ObjectRequest request) {
    this.request = request;
  }

  public static DialogInterface.OnDismissListener create(ObjectRequest request) {
    return new LoginPhoneDismissListener(request);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    LoginPhoneActivity.cancelRequest(request, dialog);
  }
}
