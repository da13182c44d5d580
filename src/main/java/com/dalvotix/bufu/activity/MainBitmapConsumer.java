/*
 * RxJava Action1 that hands each emitted value, cast to Bitmap, to onBitmapReady for the one main
 * activity it was created with.
 */
package com.dalvotix.bufu.activity;

import android.graphics.Bitmap;

final class MainBitmapConsumer implements rx.functions.Action1 {

    private final MainActivity activity;

    private MainBitmapConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static rx.functions.Action1 create(MainActivity mainActivity) {
        return new MainBitmapConsumer(mainActivity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.onBitmapReady(this.activity, (Bitmap) obj);
    }
}
