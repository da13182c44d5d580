/*
 * Callback interface receiving a wheel together with its old and new int values.
 */
package com.dalvotix.bufu.widget.wheel;

public interface OnWheelChangedListener {
	
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
