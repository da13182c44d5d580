package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.SwitchButton;

/**
 * Forwards the new checked state of the live message switch to
 * MyspaceSettingActivity.setLiveMsgEnabled. SwitchListenerB serves the shield switch.
 */
final class MyspaceSettingSwitchListenerA implements SwitchButton.OnSwitchChangeListener {
  private final MyspaceSettingActivity activity;

  private MyspaceSettingSwitchListenerA(MyspaceSettingActivity activity) {
    this.activity = activity;
  }

  public static SwitchButton.OnSwitchChangeListener create(MyspaceSettingActivity activity) {
    return new MyspaceSettingSwitchListenerA(activity);
  }

  @Override
  public void onSwitchChanged(SwitchButton switchButton, boolean b) {
    activity.setLiveMsgEnabled(b);
  }
}
