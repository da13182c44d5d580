/*
 * Paired callbacks for opening and for being dismissed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface OpenCloseCallback {
	void onDismissed();
	void onOpen();
}
