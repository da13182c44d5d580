/*
 * Callback pair receiving a wheel when its scrolling starts and when it finishes.
 */
package com.dalvotix.bufu.widget.wheel;

public interface OnWheelScrollListener {
	
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
