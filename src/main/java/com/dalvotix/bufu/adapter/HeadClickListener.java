/*
 * Opens a user's space when a private-letter avatar is tapped, taking the user id from the clicked
 * view's tag, but only while the adapter's clickMode is 0.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

final class HeadClickListener implements View.OnClickListener{
	private final MainMessageAdapter holder;

	private HeadClickListener(MainMessageAdapter com) {
		this.holder = com;
	}

	public static View.OnClickListener create(MainMessageAdapter com){
		return new HeadClickListener(com);
	}



	@Override
	public void onClick(final View view) {
		// The head view's tag holds the user id
		if(holder.clickMode == 0){
			// The tag must be a Long; MainMessageAdapter.bind sets it on each private row, and any
			// other tag type throws ClassCastException here.
			UserUtils.openSpace(holder.context, (Long)view.getTag());
		}
	}
}
