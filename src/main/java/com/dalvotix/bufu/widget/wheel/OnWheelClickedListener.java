/*
 * Callback interface receiving a wheel and the index of a clicked item.
 */
package com.dalvotix.bufu.widget.wheel;

public interface OnWheelClickedListener {
	
	void onItemClicked(WheelView wheel, int itemIndex);
}
