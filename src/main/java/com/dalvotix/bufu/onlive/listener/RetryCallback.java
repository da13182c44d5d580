/*
 * Single callback requesting a retry; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RetryCallback {
	void onRetry();
}
