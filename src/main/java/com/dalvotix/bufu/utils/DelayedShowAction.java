package com.dalvotix.bufu.utils;

/**
 * Carries the message and cancel flag of a deferred show and hands them to showNow.
 */
final class DelayedShowAction implements rx.c.c_2 {
  private final DelayedLoadingDialog owner;
  private final String message;
  private final boolean cancelable;

  private DelayedShowAction(DelayedLoadingDialog owner, String message, boolean cancelable) {
    this.owner = owner;
    this.message = message;
    this.cancelable = cancelable;
  }

  public static rx.c.c_2 create(DelayedLoadingDialog owner, String message,
      boolean cancelable) {
    return new DelayedShowAction(owner, message, cancelable);
  }

  @Override
  public void a(Object value) {
    owner.showNow(message, cancelable);
  }
}
