/*
 * Closes the captured LoginInfoActivity once a UserInfoUpdater update reports success; create
 * binds the activity and onSuccess calls its finish.
 */
package com.dalvotix.bufu.user.activity;

import com.dalvotix.bufu.space.UserInfoUpdater.UpdateListener;

final class LoginInfoFinishListener implements UpdateListener {
  private final LoginInfoActivity activity;

  private LoginInfoFinishListener(LoginInfoActivity activity) {
    this.activity = activity;
  }

  public static UpdateListener create(LoginInfoActivity activity) {
    return new LoginInfoFinishListener(activity);
  }

  @Override
  public void onSuccess() {
    activity.finish();
  }
}
