/*
 * Single callback signalling that an action was cancelled.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CancelCallback {
	void onCancel();
}
