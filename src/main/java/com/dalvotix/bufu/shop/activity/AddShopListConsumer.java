/*
 * Bridges an RxJava 1 Action1 to AddShopActivity.onPathResolved: the activity and list given to
 * create are kept, and each arriving value is cast to String and passed with them.
 */
package com.dalvotix.bufu.shop.activity;

import java.util.List;

final class AddShopListConsumer implements rx.functions.Action1 {

    private final AddShopActivity activity;
    private final List items;

    private AddShopListConsumer(AddShopActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public static rx.functions.Action1 create(AddShopActivity activity, List items) {
        return new AddShopListConsumer(activity, items);
    }

    @Override
    public void call(Object value) {
        // A value that is not a String throws ClassCastException at this cast.
        AddShopActivity.onPathResolved(activity, items, (String) value);
    }
}
