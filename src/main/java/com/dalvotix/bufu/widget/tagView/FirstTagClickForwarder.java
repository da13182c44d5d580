/*
 * Relays a span click to the owning view's onFirstTagClickListener as a long uid; TagTextView
 * attaches it to the #-wrapped second chip.
 */
package com.dalvotix.bufu.widget.tagView;

import android.view.View;

final class FirstTagClickForwarder implements TagClickSpan.OnSpanClickListener {
	private final TagTextView tagView;

	private FirstTagClickForwarder(TagTextView tagView) {
		this.tagView = tagView;
	}

	public static TagClickSpan.OnSpanClickListener create(TagTextView tagView) {
		return new FirstTagClickForwarder(tagView);
	}

	@Override
	public void onClick(View v, Object tag) {
		// Other tags must be decimal strings, or Long.valueOf throws NumberFormatException.
		if (tagView.onFirstTagClickListener != null && tag != null
				&& ((String) tag).length() > 0) {
			tagView.onFirstTagClickListener
					.onTagClick(Long.valueOf(((String) tag)));
		}
	}
}
