package com.dalvotix.bufu.utils;

import android.graphics.Bitmap;

/**
 * 模糊图片，交给 {@link BitmapBlur}
 */
public class BlurUtil {

    public static Bitmap blur(Bitmap bitmap, int radius) {
        return BitmapBlur.blurDownscaled(bitmap, radius);
    }
}
