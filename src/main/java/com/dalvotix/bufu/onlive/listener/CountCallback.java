/*
 * Reports a changed count as a plain int.
 */
package com.dalvotix.bufu.onlive.listener;

public interface CountCallback {
	void onCountChanged(int count);
}
