/*
 * OnSubscribe that stores an int index, fixed at creation, beside the VideoSnapActivity. On
 * subscription it passes both, plus the cast rx.Subscriber, to access$7200, so each index needs
 * its own instance.
 */
package com.dalvotix.bufu.shooting.activity;

import rx.Observable;

final class VideoSnapIndexedSubscriber implements Observable.OnSubscribe {
    private final VideoSnapActivity activity;
    private final int index;

    private VideoSnapIndexedSubscriber(VideoSnapActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static Observable.OnSubscribe create(VideoSnapActivity activity, int index) {
        return new VideoSnapIndexedSubscriber(activity, index);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoSnapActivity.access$7200(activity, index, (rx.Subscriber) value);
    }
}
