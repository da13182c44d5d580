/*
 * Single callback invoked on confirmation; ClearCallback builds on it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ConfirmCallback {
	void onConfirm();
}
