package com.dalvotix.bufu.tools;

import rx.functions.Action1;

/**
 * Rx error callback; casts the failure to Throwable and reports its message as the upload error.
 */
final class ErrorAction implements Action1 {
  private final LogUploader task;

  private ErrorAction(LogUploader task) {
    this.task = task;
  }

  public static Action1 create(LogUploader task) {
    return new ErrorAction(task);
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
    task.onUploadError(((Throwable) error).getMessage());
  }
}
