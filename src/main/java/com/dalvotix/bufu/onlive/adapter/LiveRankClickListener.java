/*
 * Forwards clicks to LiveRankAdapter.onHeadClick together with the adapter it was created for;
 * instances come only from create.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveRankClickListener implements View.OnClickListener {

	private final LiveRankAdapter owner;

	private LiveRankClickListener(LiveRankAdapter owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(LiveRankAdapter owner) {
		return new LiveRankClickListener(owner);
	}

	@Override
	public void onClick(View v) {
		LiveRankAdapter.onHeadClick(owner, v);
	}

}
