/*
 * Relays a span click to the owning view's onTagClickListener as a long uid; TagTextView attaches
 * it to each inline markup chip, whose possibly empty uid is ignored here.
 */
package com.dalvotix.bufu.widget.tagView;

import android.view.View;

final class TagClickRelay implements TagClickSpan.OnSpanClickListener {
	private final TagTextView tagView;

	private TagClickRelay(TagTextView tagView) {
		this.tagView = tagView;
	}

	public static TagClickSpan.OnSpanClickListener create(TagTextView tagView) {
		return new TagClickRelay(tagView);
	}

	@Override
	public void onClick(View v, Object tag) {
		if (tagView.onTagClickListener != null && tag != null
				&& ((String) tag).length() > 0) {
			tagView.onTagClickListener.onTagClick(Long.valueOf(((String) tag)));
		}
	}
}
