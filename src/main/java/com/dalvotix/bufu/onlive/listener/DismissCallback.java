/*
 * Single callback invoked when something is dismissed.
 */
package com.dalvotix.bufu.onlive.listener;

public interface DismissCallback {
	void onDismiss();
}
