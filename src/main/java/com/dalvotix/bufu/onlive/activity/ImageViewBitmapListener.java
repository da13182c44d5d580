package com.dalvotix.bufu.onlive.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalvotix.bufu.tools.HostPresenter;

/**
 * Each loaded bitmap is shown in the ImageView given at creation, so each view needs its own
 * listener.
 */
final class ImageViewBitmapListener implements HostPresenter.BitmapCallback {
  private final ImageView imageView;

  private ImageViewBitmapListener(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override public void onBitmapLoaded(Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }

  public static HostPresenter.BitmapCallback create(ImageView imageView) {
    return new ImageViewBitmapListener(imageView);
  }
}
