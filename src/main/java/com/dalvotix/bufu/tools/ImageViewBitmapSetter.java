/*
 * Bitmap callback that sets each bitmap it receives on its ImageView. loadBitmapIntoView gives it
 * the decoded default background first, then the loaded image replaces it.
 */
package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewBitmapSetter implements ImageLoader.BitmapLoadCallback {

    private final ImageView imageView;

    private ImageViewBitmapSetter(ImageView _imageView) {
        imageView = _imageView;
    }

    public static ImageLoader.BitmapLoadCallback create(ImageView _imageView) {
        return new ImageViewBitmapSetter(_imageView);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
