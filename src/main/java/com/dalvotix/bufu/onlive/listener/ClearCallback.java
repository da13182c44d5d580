/*
 * Adds a clear action to the ConfirmCallback it extends.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ClearCallback extends ConfirmCallback {
	void onClear();
}
