/*
 * Reports a changed level as a plain int.
 */
package com.dalvotix.bufu.onlive.listener;

public interface LevelCallback {
	void onLevelChanged(int level);
}
