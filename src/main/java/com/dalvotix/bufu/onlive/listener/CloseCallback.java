/*
 * Single callback invoked when something is closed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CloseCallback {
	void onClose();
}
