/*
 * Forwards clicks on a PK item's submit view to LivePKListAdapter.handleClick with its owning
 * adapter; instances come only from create.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class PKItemClickListener implements View.OnClickListener {

	private final LivePKListAdapter owner;

	private PKItemClickListener(LivePKListAdapter owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(LivePKListAdapter owner) {
		return new PKItemClickListener(owner);
	}

	@Override
	public void onClick(View v) {
		LivePKListAdapter.handleClick(owner, v);
	}

}
