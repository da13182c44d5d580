package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * A shared stateless instance for the picker's info messages, which the ID screen ignores.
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
    // Info messages from the picker are ignored.
  }
}
