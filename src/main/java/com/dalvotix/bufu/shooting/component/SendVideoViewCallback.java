/*
 * Adapts a SendVideoView to BaseActivity.DestroyCallback, forwarding the activity's destroy
 * notification straight to the view's onDestroy; instances come only from create().
 */
package com.dalvotix.bufu.shooting.component;

import com.dalvotix.bufu.activity.BaseActivity;

final class SendVideoViewCallback implements BaseActivity.DestroyCallback {
  private final SendVideoView view;

  private SendVideoViewCallback(SendVideoView view) {
    this.view = view;
  }

  public static BaseActivity.DestroyCallback create(SendVideoView view) {
    return new SendVideoViewCallback(view);
  }

  @Override
  public void onDestroy() {
    view.onDestroy();
  }
}
