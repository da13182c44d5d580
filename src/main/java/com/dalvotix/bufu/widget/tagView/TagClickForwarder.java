/*
 * Relays a span click to the owning view's onTagClickListener as a long uid; TagTextView attaches
 * it to the first-tag label chip. Null or empty tags are ignored.
 */
package com.dalvotix.bufu.widget.tagView;

import android.view.View;

final class TagClickForwarder implements TagClickSpan.OnSpanClickListener {
	private final TagTextView tagView;

	private TagClickForwarder(TagTextView tagView) {
		this.tagView = tagView;
	}

	public static TagClickSpan.OnSpanClickListener create(TagTextView tagView) {
		return new TagClickForwarder(tagView);
	}

	@Override
	public void onClick(View v, Object tag) {
		if (tagView.onTagClickListener != null && tag != null
				&& ((String) tag).length() > 0) {
			tagView.onTagClickListener.onTagClick(Long.valueOf(((String) tag)));
		}
	}
}
