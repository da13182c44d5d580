/*
 * Player callbacks for an error message, a progress time value and a reset.
 */
package com.dalvotix.bufu.onlive.listener;

public interface PlayerCallback {
	void onError(String message);
	void onProgress(long time);
	void onReset();
}
