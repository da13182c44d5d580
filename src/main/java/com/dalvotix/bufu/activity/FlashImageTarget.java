/*
 * Receives the splash bitmap that Glide loads, shows it in the welcome activity with the skip text
 * visible, and enters the app three seconds later; a failed or cleared load enters the app at once
 * instead.
 */
package com.dalvotix.bufu.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalvotix.bufu.tools.DelayedRunner;

class FlashImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Gives this target the welcome activity whose views and enterApp it drives.
     */
    final FlashUrlListener listener;


    FlashImageTarget(FlashUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        listener.activity.mWelImg.setImageBitmap(resource);
        listener.activity.mSkipText.setVisibility(View.VISIBLE);
        // 展示启动图3秒后进入app
        DelayedRunner.postTaskDelayed(listener.activity::enterApp, 3000);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        listener.activity.enterApp();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        listener.activity.enterApp();
    }
}
