/*
 * Holds a bitmap together with a use count, which starts at one for a new bitmap and changes by
 * exactly one on each adjustCount call.
 */
package com.dalvotix.bufu.widget.expert;

import android.graphics.Bitmap;

public class BitmapCache {
	private Bitmap bitmap;
	private int count;

	public BitmapCache(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.count = 1;
	}

	public BitmapCache(BitmapCache o) {
		// Duplicates the pixels into a new mutable bitmap with the same config, but carries the
		// count over unchanged.
		this.bitmap = o.bitmap.copy(o.bitmap.getConfig(), true);
		this.count = o.count;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getCount() {
		return count;
	}

	public void adjustCount(boolean increase) {
		count = increase ? (count + 1) : (count - 1);
	}

	@Override
	public String toString() {
		return "BitmapCache{" + "bitmap=" + bitmap + ", count=" + count + '}';
	}
}
