package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.widget.SwitchButton;

/**
 * Forwards switch changes, with the button and its new checked state, to
 * MyspaceSettingActivity.handleSwitchB. SwitchListenerA targets handleSwitchA.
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
    activity.handleSwitchB( switchButton, b);
  }
}
