package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.PushHelper;

/**
 * Carries the PushHelper it was created with, so handlePushResult learns which helper reported.
 * The three result values pass through unchanged.
 */
final class MyspaceSettingResultListener implements PushHelper.PushResultListener {
  private final MyspaceSettingActivity activity;
  private final PushHelper helper;

  private MyspaceSettingResultListener(MyspaceSettingActivity activity, PushHelper helper) {
    this.activity = activity;
    this.helper = helper;
  }

  public static PushHelper.PushResultListener create(MyspaceSettingActivity activity,
      PushHelper helper) {
    return new MyspaceSettingResultListener(activity, helper);
  }

  @Override
  public void onResult(boolean b, int i, String s) {
    activity.handlePushResult(helper, b, i, s);
  }
}
