package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance that forwards the result string to the static
 * IDAuthActivity.handleAuthResultE.
 */
final class IDAuthStringListenerE implements HostPresenter.StringResultListener {
  private static final IDAuthStringListenerE INSTANCE = new IDAuthStringListenerE();

  private IDAuthStringListenerE() {
  }

  public static HostPresenter.StringResultListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onResult(String s) {
    IDAuthActivity.handleAuthResultE(s);
  }
}
