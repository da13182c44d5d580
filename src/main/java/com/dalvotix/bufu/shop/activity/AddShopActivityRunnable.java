/*
 * Adapts an AddShopActivity to the RxJava 1 Action0 interface: each call sets that activity's
 * subscription field to null, so the activity no longer holds that reference.
 */
package com.dalvotix.bufu.shop.activity;

final class AddShopActivityRunnable implements rx.functions.Action0 {

    private final AddShopActivity activity;

    private AddShopActivityRunnable(AddShopActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(AddShopActivity activity) {
        return new AddShopActivityRunnable(activity);
    }

    @Override
    public void call() {
        activity.subscription = null;
    }
}
