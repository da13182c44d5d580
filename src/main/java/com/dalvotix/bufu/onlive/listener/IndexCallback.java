/*
 * Reports a changed index; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface IndexCallback {
	void onIndexChanged(int index);
}
