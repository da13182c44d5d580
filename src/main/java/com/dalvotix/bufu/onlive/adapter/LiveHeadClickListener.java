package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

/**
 * Forwards item clicks to LiveHeadAdapter.handleClick for the adapter it was created with.
 */
final class LiveHeadClickListener implements View.OnClickListener {

	private final LiveHeadAdapter owner;

	private LiveHeadClickListener(LiveHeadAdapter owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(LiveHeadAdapter owner) {
		return new LiveHeadClickListener(owner);
	}

	@Override
	public void onClick(View v) {
		LiveHeadAdapter.handleClick(owner, v);
	}

}
