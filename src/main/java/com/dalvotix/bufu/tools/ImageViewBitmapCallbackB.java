/*
 * ImageLoader callback that sets each loaded bitmap on the ImageView passed to create. Its code
 * matches ImageViewBitmapCallback, and the private constructor leaves create as the only way to
 * build one.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 功能： 加载图片的回调功能
 */
final class ImageViewBitmapCallbackB implements ImageLoader.BitmapLoadCallback {

    private final ImageView imageView;

    /**
     * 构造器
     */
    private ImageViewBitmapCallbackB(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * access method ，构造器
     */
    public static ImageLoader.BitmapLoadCallback create(ImageView imageView) {
        return new ImageViewBitmapCallbackB(imageView);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
