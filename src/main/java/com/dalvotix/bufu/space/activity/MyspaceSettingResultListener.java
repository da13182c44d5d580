package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.AppUpdater;

/**
 * Carries the AppUpdater it was created with, so handlePushResult learns which helper reported.
 * The three result values pass through unchanged.
 */
final class MyspaceSettingResultListener implements AppUpdater.UpdateCallback {
  private final MyspaceSettingActivity activity;
  private final AppUpdater helper;

  private MyspaceSettingResultListener(MyspaceSettingActivity activity, AppUpdater helper) {
    this.activity = activity;
    this.helper = helper;
  }

  public static AppUpdater.UpdateCallback create(MyspaceSettingActivity activity,
      AppUpdater helper) {
    return new MyspaceSettingResultListener(activity, helper);
  }

  @Override
  public void onUpdateResult(boolean b, int i, String s) {
    activity.handlePushResult(helper, b, i, s);
  }
}
