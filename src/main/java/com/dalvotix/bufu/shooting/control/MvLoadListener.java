/*
 * A single no-argument callback, onLoaded, that passes no result.
 */
package com.dalvotix.bufu.shooting.control;

public interface MvLoadListener {
	void onLoaded();
}
