package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 图片工具，交给 {@link ImageUtils}
 */
public class BitmapUtils2 {

    /**
     * 图片宽高，不解码像素
     */
    public static int[] getImageSize(String imagePath) {
        return ImageUtils.getImageSize(imagePath);
    }

    public static void recycle(Bitmap bitmap) {
        ImageUtils.recycleBitmap(bitmap);
    }

    public static void recycle(ArrayList<Bitmap> bitmaps) {
        ImageUtils.recycleBitmaps(bitmaps);
    }

    public static void recycleBitmaps(ArrayList<Bitmap> bitmaps) {
        ImageUtils.recycleBitmaps(bitmaps);
    }

    public static void saveBitmap(String filePath, Bitmap bitmap) {
        ImageUtils.saveJpeg(filePath, bitmap);
    }

    /**
     * 缩到不超过给定宽高后另存，返回新图片的路径
     */
    public static String compress(String filePath, int maxWidth, int maxHeight) {
        return ImageUtils.saveScaledImage(filePath, maxWidth, maxHeight);
    }
}
