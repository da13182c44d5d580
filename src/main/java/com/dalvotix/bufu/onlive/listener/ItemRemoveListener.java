/*
 * Asks the implementer to remove the item at an index; LivePKListAdapter implements it.
 */
package com.dalvotix.bufu.onlive.listener;

public interface ItemRemoveListener {
	void removeItem(int index);
}
