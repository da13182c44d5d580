/*
 * Activity destroy callback that has its TagTextView release all chip bitmaps; TagTextView
 * registers one in init.
 */
package com.dalvotix.bufu.widget.tagView;

import com.dalvotix.bufu.activity.BaseActivity;

final class TagBitmapClearer implements BaseActivity.DestroyCallback {
	private final TagTextView tagView;

	private TagBitmapClearer(TagTextView tagView) {
		this.tagView = tagView;
	}

	public static BaseActivity.DestroyCallback create(TagTextView tagView) {
		return new TagBitmapClearer(tagView);
	}

	@Override
	public void onDestroy() {
		tagView.clearBitmaps();
	}

}
