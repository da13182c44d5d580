package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that shows the picker's error message with a retry prompt.
 */
final class IDAuthStringListenerF implements HostPresenter.StringActionListener {
  private static final IDAuthStringListenerF INSTANCE = new IDAuthStringListenerF();

  private IDAuthStringListenerF() {
  }

  public static HostPresenter.StringActionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onAction(String s) {
    ToastUtils.show(s + "，请重试！");
  }
}
