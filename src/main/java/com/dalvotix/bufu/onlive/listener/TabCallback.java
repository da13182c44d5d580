/*
 * Reports the index of the selected tab.
 */
package com.dalvotix.bufu.onlive.listener;

public interface TabCallback {
	void onTabSelected(int index);
}
