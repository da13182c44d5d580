package com.dalvotix.bufu.utils;

/**
 * Clears the owner's subscription so a later show call is no longer blocked.
 */
final class ClearSubscriptionAction implements rx.c.b_2 {
  private final DelayedLoadingDialog owner;

  private ClearSubscriptionAction(DelayedLoadingDialog owner) {
    this.owner = owner;
  }

  public static rx.c.b_2 create(DelayedLoadingDialog owner) {
    return new ClearSubscriptionAction(owner);
  }

  @Override
  public void a() {
    owner.subscription = null;
  }
}
