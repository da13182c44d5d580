/*
 * Moves camera outcomes onto this Handler's looper. Each send or post method packs a flag and a
 * text into a pooled Message, and handleMessage passes it to the callback registered for its what
 * code. The success flag travels in arg1 as 1 or 0, and on success the text is dropped, so the
 * callback receives null. First and second results are one-shot: after delivery the matching
 * callback is cleared, so it must be set again before each request. Progress (the third code)
 * reuses the second callback and leaves it registered.
 */
package com.ixnono.magicfilter.camera;

import android.os.Handler;
import android.os.Message;

import com.ixnono.magicfilter.camera.callback.MessageCallback;
import com.ixnono.magicfilter.camera.callback.ProgressCallback;
import com.ixnono.magicfilter.camera.callback.ResultCallback;

public class CameraEventHandler extends Handler {

  private static final int MSG_MESSAGE = 0;
  private static final int MSG_FIRST_RESULT   = 1;
  private static final int MSG_SECOND_RESULT  = 2;
  private static final int MSG_THIRD_RESULT  = 3;

  private ResultCallback firstCallback;
  private ProgressCallback secondCallback;

  private MessageCallback messageCallback;

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_MESSAGE:
        if (messageCallback != null) {
          messageCallback.onMessage((String) msg.obj);
        }
        break;

      case MSG_FIRST_RESULT:
        if (firstCallback != null) {
          firstCallback.onResult(msg.arg1 == 1, (String) msg.obj);
        }
        // The callback is cleared even when none was set, so each registration receives at most
        // one first result.
        setFirstCallback(null);
        break;

      case MSG_SECOND_RESULT:
        if (secondCallback != null) {
          secondCallback.onFinished(msg.arg1 == 1, (String) msg.obj);
        }
        // Clearing here ends progress delivery as well, because the progress case reads the same
        // field.
        setSecondCallback(null);
        break;
      // Progress leaves secondCallback in place, so later progress and the final result still
      // reach it.
      case MSG_THIRD_RESULT:
        if (secondCallback != null) {
          secondCallback.onProgress(msg.arg1 == 1, (String) msg.obj);
        }
        break;
    }
  }

  public void setFirstCallback(ResultCallback callback) {
    this.firstCallback = callback;
  }

  public void sendFirstResult(boolean success, String message) {
    Message msg = Message.obtain();
    // On success the message is discarded; the text is passed on only for a failure.
    msg.obj = success ? null : message;
    msg.arg1 = success ? 1 : 0;
    msg.what = MSG_FIRST_RESULT;
    sendMessage(msg);
  }

  public void setSecondCallback(ProgressCallback callback) {
    this.secondCallback = callback;
  }
  public void sendThirdResult(boolean result, String message) {
    Message msg = Message.obtain();
    msg.obj = result ? null : message;
    msg.arg1 = result ? 1 : 0;
    msg.what = MSG_THIRD_RESULT;
    sendMessage(msg);
  }

  public void sendSecondResult(boolean success, String message) {
    Message msg = Message.obtain();
    msg.obj = success ? null : message;
    msg.arg1 = success ? 1 : 0;
    msg.what = MSG_SECOND_RESULT;
    sendMessage(msg);
  }

  public void setMessageCallback(MessageCallback messageCallback) {
    this.messageCallback = messageCallback;
  }

  public void postMessage(String message) {
    Message msg = Message.obtain();
    msg.obj = message;
    msg.what = MSG_MESSAGE;
    sendMessage(msg);
  }
}
