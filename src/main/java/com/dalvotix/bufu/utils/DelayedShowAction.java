/*
 * Timer action for DelayedLoadingDialog's delayed show: when the timer emits, it calls showNow
 * with the message and cancelable flag captured by create, ignoring the emitted tick value.
 */
package com.dalvotix.bufu.utils;

final class DelayedShowAction implements rx.functions.Action1<Long> {
  private final DelayedLoadingDialog owner;
  private final String message;
  private final boolean cancelable;

  private DelayedShowAction(DelayedLoadingDialog owner, String message, boolean cancelable) {
    this.owner = owner;
    this.message = message;
    this.cancelable = cancelable;
  }

  public static rx.functions.Action1<Long> create(DelayedLoadingDialog owner, String message,
      boolean cancelable) {
    return new DelayedShowAction(owner, message, cancelable);
  }

  @Override
  public void call(Long value) {
    owner.showNow(message, cancelable);
  }
}
