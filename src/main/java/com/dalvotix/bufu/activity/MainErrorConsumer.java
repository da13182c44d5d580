/*
 * RxJava Action1 that casts each emitted value to Throwable and reports it through onLoadError for
 * the one main activity it was created with.
 */
package com.dalvotix.bufu.activity;

final class MainErrorConsumer implements rx.functions.Action1 {

    private final MainActivity activity;

    private MainErrorConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static rx.functions.Action1 create(MainActivity mainActivity) {
        return new MainErrorConsumer(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.onLoadError(this.activity, (Throwable) obj);
    }
}
