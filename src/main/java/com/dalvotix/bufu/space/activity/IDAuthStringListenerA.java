package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance for the picker's info messages, which the ID screen ignores.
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
    // Info messages from the picker are ignored.
  }
}
