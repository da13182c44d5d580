package com.dalvotix.bufu.space.fragment;

import android.graphics.Bitmap;

import com.dalvotix.bufu.tools.ImageLoader;

final class BackgroundBitmapCallback implements ImageLoader.BitmapLoadCallback {

	private final MainMyspaceFragment fragment;

	private BackgroundBitmapCallback(MainMyspaceFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Factory for a callback that forwards a loaded background bitmap to the given fragment. The
	 * callback keeps a strong reference to that fragment for as long as the loader holds it.
	 */
	public static ImageLoader.BitmapLoadCallback of(MainMyspaceFragment fragment) {
		return new BackgroundBitmapCallback(fragment);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		fragment.processBackgroundImage(bitmap);
	}
}
