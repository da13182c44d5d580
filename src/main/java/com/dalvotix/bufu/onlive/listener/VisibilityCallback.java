/*
 * Reports a visibility change as a boolean.
 */
package com.dalvotix.bufu.onlive.listener;

public interface VisibilityCallback {
	void onVisibilityChanged(boolean visible);
}
