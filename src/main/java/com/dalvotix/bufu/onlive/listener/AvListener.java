/*
 * Callback pair for an AV session starting, or failing with a code and message.
 */
package com.dalvotix.bufu.onlive.listener;

public interface AvListener {
	void onAvStart();
	void onAvError(int code, String msg);
}
