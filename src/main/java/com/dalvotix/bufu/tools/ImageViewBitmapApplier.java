/*
 * Bitmap callback that sets each bitmap it receives on the ImageView fixed at creation.
 * ImageLoader uses it with placeholder id 0, so only the loaded image arrives.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewBitmapApplier implements ImageLoader.BitmapLoadCallback {

    private final ImageView imageView;

    private ImageViewBitmapApplier(ImageView _imageView) {
        imageView = _imageView;
    }

    public static ImageLoader.BitmapLoadCallback create(ImageView _imageView) {
        return new ImageViewBitmapApplier(_imageView);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
