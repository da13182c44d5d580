package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the action string to the static
 * IDAuthActivity.handleAuthResultB.
 */
final class IDAuthStringListenerB implements HostPresenter.StringActionListener {
  private static final IDAuthStringListenerB INSTANCE = new IDAuthStringListenerB();

  private IDAuthStringListenerB() {
  }

  public static HostPresenter.StringActionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onAction(String s) {
    IDAuthActivity.handleAuthResultB(s);
  }
}
