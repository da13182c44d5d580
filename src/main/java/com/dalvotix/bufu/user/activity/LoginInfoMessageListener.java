/*
 * Receives a picked photo's path from PhotoPickerHelper and passes it straight to the captured
 * LoginInfoActivity's uploadAvatar, so a chosen image leads directly to an avatar upload.
 */
package com.dalvotix.bufu.user.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper.PathCallback;

final class LoginInfoMessageListener implements PathCallback {
  private final LoginInfoActivity activity;

  private LoginInfoMessageListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  public static PathCallback create(LoginInfoActivity activity) {
    return new LoginInfoMessageListener(activity);
  }

  @Override
  public void onPath(String path) {
    activity.uploadAvatar(path);
  }
}
