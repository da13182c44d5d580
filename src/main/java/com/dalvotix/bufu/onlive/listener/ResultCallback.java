/*
 * Reports a success flag, a message and an int type; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ResultCallback {
	void onResult(boolean result, String message, int type);
}
