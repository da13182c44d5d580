package com.dalvotix.bufu.space.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dalvotix.bufu.tools.ImageLoader;

final class BackgroundBitmapCallback implements ImageLoader.BitmapLoadCallback {

	private final MainMyspaceFragment fragment;

	private BackgroundBitmapCallback(MainMyspaceFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Factory for a callback that sets a loaded background bitmap as the background of the given
	 * fragment's view (while it has one). The
	 * callback keeps a strong reference to that fragment for as long as the loader holds it.
	 */
	public static ImageLoader.BitmapLoadCallback of(MainMyspaceFragment fragment) {
		return new BackgroundBitmapCallback(fragment);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (fragment.getView() != null) {
			fragment.getView().setBackground(new BitmapDrawable(fragment.getResources(), bitmap));
		}
	}
}
