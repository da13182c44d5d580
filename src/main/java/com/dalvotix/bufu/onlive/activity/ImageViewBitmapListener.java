/*
 * Adapts the photo picker's bitmap callback to one ImageView: create wraps the view, and each
 * bitmap delivered later is set as that view's image.
 */
package com.dalvotix.bufu.onlive.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

final class ImageViewBitmapListener implements PhotoPickerHelper.BitmapCallback {
  private final ImageView imageView;

  private ImageViewBitmapListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override public void onBitmap(Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }

  public static PhotoPickerHelper.BitmapCallback create(ImageView imageView) {
    return new ImageViewBitmapListener(imageView);
  }
}
