/*
 * Bitmap callback that puts each received bitmap on its ImageView. loadImageWithCacheStrategy
 * feeds it the default background first, then the image loaded with the caller's strategy.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewBitmapSink implements ImageLoader.BitmapLoadCallback {

    private final ImageView imageView;

    private ImageViewBitmapSink(ImageView _imageView) {
        imageView = _imageView;
    }

    public static ImageLoader.BitmapLoadCallback create(ImageView _imageView) {
        return new ImageViewBitmapSink(_imageView);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
