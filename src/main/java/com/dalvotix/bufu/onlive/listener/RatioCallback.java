/*
 * Reports a changed ratio as a float.
 */
package com.dalvotix.bufu.onlive.listener;

public interface RatioCallback {
	void onRatioChanged(float ratio);
}
