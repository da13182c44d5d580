package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the action string to the static
 * IDAuthActivity.handleAuthResultF.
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
    IDAuthActivity.handleAuthResultF(s);
  }
}
