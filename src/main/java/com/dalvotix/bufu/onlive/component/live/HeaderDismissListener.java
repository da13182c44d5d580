/*
 * Dialog dismiss callback bound to one OnLiveHeader, sending each dismissal with its dialog to the
 * static OnLiveHeader.handleDismiss.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class HeaderDismissListener implements DialogInterface.OnDismissListener {
	private final OnLiveHeader header;

	private HeaderDismissListener(OnLiveHeader header) {
		this.header = header;
	}

	public static DialogInterface.OnDismissListener create(OnLiveHeader header) {
		return new HeaderDismissListener(header);
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		OnLiveHeader.handleDismiss(header,dialogInterface);
	}
}
