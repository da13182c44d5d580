package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A single shared instance with no state. It shows the message with a retry prompt, so it keeps no activity
 * alive.
 */
final class EditMyInfoStaticStringListener implements HostPresenter.StringActionListener {
  private static final EditMyInfoStaticStringListener INSTANCE = new EditMyInfoStaticStringListener();

  private EditMyInfoStaticStringListener() {
  }

  public static HostPresenter.StringActionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onAction(String s) {
    ToastUtils.show(s + "请重试！");
  }
}
