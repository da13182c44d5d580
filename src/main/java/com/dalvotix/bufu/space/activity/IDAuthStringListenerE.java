package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

/**
 * A shared stateless instance for the picker's info messages, which the ID screen ignores.
 */
final class IDAuthStringListenerE implements PhotoPickerHelper.PathCallback {
  private static final IDAuthStringListenerE INSTANCE = new IDAuthStringListenerE();

  private IDAuthStringListenerE() {
  }

  public static PhotoPickerHelper.PathCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onPath(String s) {
    // Info messages from the picker are ignored.
  }
}
