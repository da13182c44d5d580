package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the result string to the static
 * IDAuthActivity.handleAuthResultC.
 */
final class IDAuthStringListenerC implements HostPresenter.StringResultListener {
  private static final IDAuthStringListenerC INSTANCE = new IDAuthStringListenerC();

  private IDAuthStringListenerC() {
  }

  public static HostPresenter.StringResultListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(String s) {
    IDAuthActivity.handleAuthResultC(s);
  }
}
