/*
 * Paired callbacks for entering and for leaving.
 */
package com.dalvotix.bufu.onlive.listener;

public interface EnterLeaveCallback {
	void onEnter();
	void onLeave();
}
