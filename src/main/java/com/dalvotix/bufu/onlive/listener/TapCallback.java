/*
 * Single callback invoked on a tap.
 */
package com.dalvotix.bufu.onlive.listener;

public interface TapCallback {
	void onTap();
}
