package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the result string to the static
 * IDAuthActivity.handleAuthResultA.
 */
final class IDAuthStringListenerA implements HostPresenter.StringResultListener {
  private static final IDAuthStringListenerA INSTANCE = new IDAuthStringListenerA();

  private IDAuthStringListenerA() {
  }

  public static HostPresenter.StringResultListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(String s) {
    IDAuthActivity.handleAuthResultA( s);
  }
}
