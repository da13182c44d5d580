/*
 * Single callback invoked on finish; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface FinishCallback {
	void onFinish();
}
