package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;

/**
 * A shared stateless instance that shows the picker's error message with a retry prompt.
 */
final class IDAuthStringListenerB implements PhotoPickerHelper.MessageCallback {
  private static final IDAuthStringListenerB INSTANCE = new IDAuthStringListenerB();

  private IDAuthStringListenerB() {
  }

  public static PhotoPickerHelper.MessageCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onError(String s) {
    ToastUtils.show(s + "，请重试！");
  }
}
