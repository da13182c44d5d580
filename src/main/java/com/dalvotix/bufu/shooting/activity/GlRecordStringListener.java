/*
 * Made only through create, which binds one GlRecordVideoActivity for the instance's lifetime;
 * each onMessage call then reaches that activity's onString.
 */
package com.dalvotix.bufu.shooting.activity;

import com.ixnono.magicfilter.camera.callback.MessageCallback;

/**
 * Forwards the String from the MessageCallback to GlRecordVideoActivity.onString as it is.
 */
final class GlRecordStringListener implements MessageCallback {
  private final GlRecordVideoActivity activity;

  private GlRecordStringListener(GlRecordVideoActivity activity) {
    this.activity = activity;
  }

  public static MessageCallback create(GlRecordVideoActivity activity) {
    return new GlRecordStringListener(activity);
  }

  /**
   * The text is not checked, so a null message is passed on as null.
   */
  @Override public void onMessage(String text) {
    activity.onString(text);
  }
}
