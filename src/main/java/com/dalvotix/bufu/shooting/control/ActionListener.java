/*
 * Callback with one no-argument method, onAction, that passes no data.
 */
package com.dalvotix.bufu.shooting.control;

public interface ActionListener {
	void onAction();
}
