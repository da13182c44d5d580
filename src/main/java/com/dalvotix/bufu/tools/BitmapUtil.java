package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片工具，交给 {@link ImageUtils}
 */
public class BitmapUtil {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ImageUtils.drawableToBitmap(drawable);
    }
}
