/*
 * Rx completion callback: when the stream finishes, it asks the given LogUploader to request its
 * upload URL.
 */
package com.dalvotix.bufu.tools;

import rx.functions.Action0;

final class CompleteAction implements Action0 {
  private final LogUploader task;

  private CompleteAction(LogUploader task) {
    this.task = task;
  }

  public static Action0 create(LogUploader task) {
    return new CompleteAction(task);
  }

  @Override
  public void call() {
    task.requestUploadUrl();
  }
}
