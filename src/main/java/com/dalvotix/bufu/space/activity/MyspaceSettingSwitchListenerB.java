package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.SwitchButton;

/**
 * Forwards the new checked state of the shield switch to
 * MyspaceSettingActivity.setShieldEnabled. SwitchListenerA serves the live message switch.
 */
final class MyspaceSettingSwitchListenerB implements SwitchButton.OnSwitchChangeListener {
  private final MyspaceSettingActivity activity;

  private MyspaceSettingSwitchListenerB(MyspaceSettingActivity activity) {
    this.activity = activity;
  }

  public static SwitchButton.OnSwitchChangeListener create(MyspaceSettingActivity activity) {
    return new MyspaceSettingSwitchListenerB(activity);
  }

  @Override
  public void onSwitchChanged(SwitchButton switchButton, boolean b) {
    activity.setShieldEnabled(b);
  }
}
