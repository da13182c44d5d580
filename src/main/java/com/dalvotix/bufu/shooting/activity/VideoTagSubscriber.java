/*
 * Supplies the OnSubscribe body of an Observable. On each subscription, call() receives the
 * rx.Subscriber, casts it, and passes it with the bound VideoTagActivity to access$7800.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;

final class VideoTagSubscriber implements Observable.OnSubscribe {
    private final VideoTagActivity activity;

    private VideoTagSubscriber(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static Observable.OnSubscribe create(VideoTagActivity activity) {
        return new VideoTagSubscriber(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoTagActivity.access$7800(activity, (rx.Subscriber) value);
    }
}
