package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.SwitchButton;

/**
 * Forwards switch changes, with the button and its new checked state, to
 * MyspaceSettingActivity.handleSwitchA. SwitchListenerB targets handleSwitchB.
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
    activity.handleSwitchA(switchButton, b);
  }
}
