/*
 * Paired callbacks for showing and for hiding.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ShowHideCallback {
	void onHide();
	void onShow();
}
