package com.dalvotix.bufu.space.fragment;

import android.graphics.Bitmap;

import com.dalvotix.bufu.tools.ImageLoader;

final class AvatarBitmapCallback implements ImageLoader.BitmapLoadCallback {

	private final MainMyspaceFragment fragment;

	private AvatarBitmapCallback(MainMyspaceFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Hands each loaded bitmap to the avatar view of the given MainMyspaceFragment. The
	 * callback keeps that reference for its whole lifetime.
	 */
	public static ImageLoader.BitmapLoadCallback of(MainMyspaceFragment fragment) {
		return new AvatarBitmapCallback(fragment);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		fragment.mHeadView.setImageBitmap(bitmap);
	}
}
