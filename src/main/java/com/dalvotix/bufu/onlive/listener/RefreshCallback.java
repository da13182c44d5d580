/*
 * Single callback invoked after a refresh; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RefreshCallback {
	void onRefreshed();
}
