package com.dalvotix.bufu.tools;

import android.widget.ImageView;

/**
 * 图片显示，交给 {@link ImageLoader}
 */
public class ImageLoader2 {

    private static final ImageLoader2 instance = new ImageLoader2();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void displayImage(ImageView imageView, String url) {
        ImageLoader.loadImage(imageView.getContext(), url, imageView);
    }

    public void loadImage(ImageView imageView, String url) {
        ImageLoader.loadImage(imageView.getContext(), url, imageView);
    }

    public void display(ImageView imageView, String url) {
        ImageLoader.loadImage(imageView.getContext(), url, imageView);
    }
}
