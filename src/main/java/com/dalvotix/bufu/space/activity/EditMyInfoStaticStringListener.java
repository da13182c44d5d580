package com.dalvotix.bufu.space.activity;

import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.tools.PhotoPickerHelper;

/**
 * A single shared instance with no state. It shows the message with a retry prompt, so it keeps no activity
 * alive.
 */
final class EditMyInfoStaticStringListener implements PhotoPickerHelper.MessageCallback {
  private static final EditMyInfoStaticStringListener INSTANCE = new EditMyInfoStaticStringListener();

  private EditMyInfoStaticStringListener() {
  }

  public static PhotoPickerHelper.MessageCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public void onError(String s) {
    ToastUtils.show(s + "请重试！");
  }
}
