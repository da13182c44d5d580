/*
 * Single callback invoked when something is prepared.
 */
package com.dalvotix.bufu.onlive.listener;

public interface PreparedCallback {
	void onPrepared();
}
