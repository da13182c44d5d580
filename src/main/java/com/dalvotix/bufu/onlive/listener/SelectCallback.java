/*
 * Reports a selected index as a plain int.
 */
package com.dalvotix.bufu.onlive.listener;

public interface SelectCallback {
	void onSelected(int index);
}
