/*
 * Single callback invoked on submit; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface SubmitCallback {
	void onSubmit();
}
