/*
 * Captures an item list, a text and start and end indexes at creation time and, when the RxJava 1
 * Action0 is called, hands them unchanged to the activity's uploadPhotos.
 */
package com.dalvotix.bufu.shop.activity;

import java.util.List;

final class AddShopSaveRunnable implements rx.functions.Action0 {

    private final AddShopActivity activity;
    private final List items;
    private final String text;
    /**
     * start and end are passed through as given; this class checks neither their order nor their
     * range.
     */
    private final int start;
    private final int end;

    private AddShopSaveRunnable(AddShopActivity activity, List items, String text, int start, int end) {
        this.activity = activity;
        this.items = items;
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public static rx.functions.Action0 create(AddShopActivity activity, List items, String text, int start, int end) {
        return new AddShopSaveRunnable(activity, items, text, start, end);
    }

    @Override
    public void call() {
        activity.uploadPhotos(items, text, start, end);
    }
}
