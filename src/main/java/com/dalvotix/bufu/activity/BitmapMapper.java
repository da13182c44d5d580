package com.dalvotix.bufu.activity;

import android.graphics.Bitmap;

/**
 * Stateless shared mapper. The input must be a Bitmap or the cast throws ClassCastException.
 */
final class BitmapMapper implements rx.c.p {

    private static final BitmapMapper INSTANCE = new BitmapMapper();

    private BitmapMapper() {
    }

    public static rx.c.p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object obj) {
        return MainActivity.processBitmap((Bitmap) obj);
    }
}
