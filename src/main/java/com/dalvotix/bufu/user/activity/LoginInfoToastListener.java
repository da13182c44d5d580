/*
 * Shows PhotoPickerHelper error messages as toasts through the static LoginInfoActivity.showToast;
 * it holds no state, so getInstance always hands out one shared instance.
 */
package com.dalvotix.bufu.user.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper.MessageCallback;

final class LoginInfoToastListener implements MessageCallback {
  private static final LoginInfoToastListener instance = new LoginInfoToastListener();

  private LoginInfoToastListener() {
  }

  public static MessageCallback getInstance() {
    return instance;
  }

  @Override
  public void onError(String error) {
    LoginInfoActivity.showToast(error);
  }
}
