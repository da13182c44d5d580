/*
 * Reports a changed scale as a float.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ScaleCallback {
	void onScaleChanged(float scale);
}
