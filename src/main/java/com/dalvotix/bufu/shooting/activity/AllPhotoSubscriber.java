/*
 * Supplies the OnSubscribe body of an Observable. On each subscription, call() receives the
 * rx.Subscriber, casts it, and passes it with the bound AllPhotoActivity to access$4400.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;

final class AllPhotoSubscriber implements Observable.OnSubscribe {
    private final AllPhotoActivity activity;

    private AllPhotoSubscriber(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(AllPhotoActivity activity) {
        return new AllPhotoSubscriber(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        AllPhotoActivity.access$4400(activity, (rx.Subscriber) value);
    }
}
