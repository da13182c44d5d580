/*
 * Reports a changed position as a plain int.
 */
package com.dalvotix.bufu.onlive.listener;

public interface PositionCallback {
	void onPositionChanged(int position);
}
