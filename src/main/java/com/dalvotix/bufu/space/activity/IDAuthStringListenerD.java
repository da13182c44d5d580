package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the action string to the static
 * IDAuthActivity.handleAuthResultD.
 */
final class IDAuthStringListenerD implements HostPresenter.StringActionListener {
  private static final IDAuthStringListenerD INSTANCE = new IDAuthStringListenerD();

  private IDAuthStringListenerD() {
  }

  public static HostPresenter.StringActionListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onAction(String s) {
    IDAuthActivity.handleAuthResultD(s);
  }
}
