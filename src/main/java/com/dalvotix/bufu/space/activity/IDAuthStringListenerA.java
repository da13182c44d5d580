package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

/**
 * A shared stateless instance for the picker's info messages, which the ID screen ignores.
 */
final class IDAuthStringListenerA implements PhotoPickerHelper.PathCallback {
  private static final IDAuthStringListenerA INSTANCE = new IDAuthStringListenerA();

  private IDAuthStringListenerA() {
  }

  public static PhotoPickerHelper.PathCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onPath(String s) {
    // Info messages from the picker are ignored.
  }
}
