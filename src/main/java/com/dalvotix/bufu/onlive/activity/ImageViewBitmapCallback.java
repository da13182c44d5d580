/*
 * Takes each bitmap delivered by PhotoPickerHelper and shows it in the ImageView fixed at
 * creation, with no scaling, checks or recycling of its own.
 */
package com.dalvotix.bufu.onlive.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class ImageViewBitmapCallback implements PhotoPickerHelper.BitmapCallback {
    private final ImageView view;

    private ImageViewBitmapCallback(ImageView view) {
        this.view = view;
    }

    public static PhotoPickerHelper.BitmapCallback create(ImageView view) {
        return new ImageViewBitmapCallback(view);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
