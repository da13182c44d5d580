/*
 * Stateless RxJava 1 error handler shared as one instance: each call casts the value to Throwable
 * and passes it to AddShopActivity.onAddShopError.
 */
package com.dalvotix.bufu.shop.activity;

final class AddShopThrowableConsumer implements rx.functions.Action1 {

    private static final AddShopThrowableConsumer INSTANCE = new AddShopThrowableConsumer();

    private AddShopThrowableConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        AddShopActivity.onAddShopError((Throwable) value);
    }
}
