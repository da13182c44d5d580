/*
 * Opens a user's space on click, using the owning adapter's context and the user id held by the
 * clicked view's ViewHolder tag.
 */
package com.dalvotix.bufu.find.adapter;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

 final class UserSpaceClickListener implements View.OnClickListener {
	private final MoreUserAdapter adapter;

	private UserSpaceClickListener(MoreUserAdapter adapter){
		this.adapter = adapter;
	}
	
	public static View.OnClickListener create(MoreUserAdapter adapter){
		return new UserSpaceClickListener(adapter);
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be a MoreUserAdapter.ViewHolder, or the cast throws
		// ClassCastException.
		UserUtils.openSpace(adapter.context, ((MoreUserAdapter.ViewHolder)v.getTag()).userId);
	}

}
