/*
 * Clears DelayedLoadingDialog's pending timer subscription when the timer terminates, so a later
 * show call is not blocked by a finished subscription.
 */
package com.dalvotix.bufu.utils;

final class ClearSubscriptionAction implements rx.functions.Action0 {
  private final DelayedLoadingDialog owner;

  private ClearSubscriptionAction(DelayedLoadingDialog owner) {
    this.owner = owner;
  }

  public static rx.functions.Action0 create(DelayedLoadingDialog owner) {
    return new ClearSubscriptionAction(owner);
  }

  @Override
  public void call() {
    owner.subscription = null;
  }
}
