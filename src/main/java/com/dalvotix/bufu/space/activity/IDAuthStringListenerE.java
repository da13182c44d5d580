package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance for the picker's info messages, which the ID screen ignores.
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
    // Info messages from the picker are ignored.
  }
}
