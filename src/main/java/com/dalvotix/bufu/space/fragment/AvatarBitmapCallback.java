package com.dalvotix.bufu.space.fragment;

import android.graphics.Bitmap;

import com.dalvotix.bufu.tools.ImageLoader;

final class AvatarBitmapCallback implements ImageLoader.BitmapLoadCallback {

	private final MainMyspaceFragment$2 fragment;

	private AvatarBitmapCallback(MainMyspaceFragment$2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * Hands each loaded bitmap to updateAvatarBitmap on the given MainMyspaceFragment$2. The
	 * callback keeps that reference for its whole lifetime.
	 */
	public static ImageLoader.BitmapLoadCallback of(MainMyspaceFragment$2 fragment) {
		return new AvatarBitmapCallback(fragment);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		fragment.updateAvatarBitmap(bitmap);
	}
}
