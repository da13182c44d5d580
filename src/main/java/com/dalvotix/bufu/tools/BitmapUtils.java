package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片工具，交给 {@link ImageUtils}
 */
public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return ImageUtils.drawableToBitmap(drawable);
    }

    /**
     * 按目标宽高缩放解码
     */
    public static Bitmap decodeBitmap(String filePath, int width, int height, boolean decode) {
        return ImageUtils.decodeScaledBitmap(filePath, width, height, decode);
    }

    public static void recycle(Bitmap bitmap) {
        ImageUtils.recycleBitmap(bitmap);
    }
}
