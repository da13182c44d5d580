/*
 * Opens EditMyInfoActivity when clicked. It holds the owning header rather than a context, and
 * reads the header's package-visible context field at click time to build and start the Intent.
 */
package com.dalvotix.bufu.space.header;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.space.activity.EditMyInfoActivity;

final class EditInfoClickListener implements View.OnClickListener {
	private final OtherSpaceHeaderView owner;

	private EditInfoClickListener(OtherSpaceHeaderView owner) {
		this.owner = owner;
	}
	
	public static View.OnClickListener create(OtherSpaceHeaderView owner) {
		return new EditInfoClickListener(owner);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, EditMyInfoActivity.class);
		owner.context.startActivity(intent);
	}
}
