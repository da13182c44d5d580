/*
 * Shared error callback for the photo picker: every error text it receives goes unchanged to the
 * static LaunchLiveActivity.access$7500, and getInstance always returns the one instance.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class LaunchLiveStaticListener implements PhotoPickerHelper.MessageCallback {
  private static final LaunchLiveStaticListener INSTANCE = new LaunchLiveStaticListener();

  private LaunchLiveStaticListener() {
  }

  @Override public void onError(String result) {
    LaunchLiveActivity.access$7500(result);
  }

  public static PhotoPickerHelper.MessageCallback getInstance() {
    return INSTANCE;
  }
}
