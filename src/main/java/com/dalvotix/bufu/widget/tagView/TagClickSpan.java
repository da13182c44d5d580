/*
 * Image span carrying an opaque tag and a click listener. It does not detect touches itself:
 * TagTextView.onTouchEvent finds it under a touch-up and calls dispatchClick, which passes the
 * view and tag to the listener.
 */
package com.dalvotix.bufu.widget.tagView;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class TagClickSpan extends TagImageSpan {
	private OnSpanClickListener listener;
	private Object tag;

	public TagClickSpan(Context context, Bitmap bitmap, int verticalAlignment) {
		super(context, bitmap, verticalAlignment);
	}

	public void dispatchClick(View view) {
		if (listener != null) {
			listener.onClick(view, tag);
		}
	}

	public void setListener(OnSpanClickListener listener) {
		this.listener = listener;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public static interface OnSpanClickListener {
		public void onClick(View view, Object tag);
	}
}
