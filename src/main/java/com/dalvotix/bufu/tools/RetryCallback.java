/*
 * Delayed callback created by TaskManager.scheduleRetry. When DelayedRunner fires it, it re-sends
 * the report for the stored task type through reportTask.
 */
package com.dalvotix.bufu.tools;

final class RetryCallback implements DelayedRunner.Callback {
  private final TaskManager manager;
  private final int taskType;

  private RetryCallback(TaskManager manager, int taskType) {
    this.manager = manager;
    this.taskType = taskType;
  }

  public static DelayedRunner.Callback create(TaskManager manager, int taskType) {
    return new RetryCallback(manager, taskType);
  }

  @Override
  public void run() {
    manager.reportTask(taskType);
  }
}
