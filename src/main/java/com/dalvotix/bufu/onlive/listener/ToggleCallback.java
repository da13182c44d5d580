/*
 * Reports a toggle and whether it is now open; LiveEventListener inherits it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ToggleCallback {
	void onToggle(boolean open);
}
