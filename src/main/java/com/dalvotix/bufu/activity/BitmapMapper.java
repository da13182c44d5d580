/*
 * Adapts the main activity's static bitmap processing into an RxJava Func1 mapping step; it holds
 * no state, so one shared instance serves every caller.
 */
package com.dalvotix.bufu.activity;

import android.graphics.Bitmap;

final class BitmapMapper implements rx.functions.Func1 {

    private static final BitmapMapper INSTANCE = new BitmapMapper();

    private BitmapMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        // Any input that is not a Bitmap throws ClassCastException here.
        return MainActivity.processBitmap((Bitmap) obj);
    }
}
