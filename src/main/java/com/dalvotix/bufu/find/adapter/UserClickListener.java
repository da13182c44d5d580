/*
 * Opens the user page for a tapped more-users row, taking the user id from the row holder stored
 * in the tapped view's tag.
 */
package com.dalvotix.bufu.find.adapter;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

final class UserClickListener implements View.OnClickListener {

	private final MoreUserAdapter adapter;

	private UserClickListener(MoreUserAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public static View.OnClickListener create(MoreUserAdapter adapter) {
		return new UserClickListener(adapter);
	}

	@Override
	public void onClick(View v) {
		UserUtils.openUserPage(adapter.context, ((MoreUserAdapter.ViewHolder) v.getTag()).userId);
	}
}
