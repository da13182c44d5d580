/*
 * Single callback invoked on follow; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface FollowCallback {
	void onFollow();
}
