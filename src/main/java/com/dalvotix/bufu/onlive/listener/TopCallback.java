/*
 * Single no-argument onTop callback; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface TopCallback {
	void onTop();
}
