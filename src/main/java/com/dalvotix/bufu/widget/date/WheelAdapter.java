/*
 * Contract for wheel data: an item label per index, the item count and the widest label length.
 */
package com.dalvotix.bufu.widget.date;

public interface WheelAdapter{
	
	public abstract String getItem(int index);

	public abstract int getItemsCount();

	public abstract int getMaxTextLength();
}
