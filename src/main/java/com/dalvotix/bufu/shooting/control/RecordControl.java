package com.dalvotix.bufu.shooting.control;

import com.ixnono.magicfilter.camera.b.a_2;

/**
 * Adds release, restart and filter switching to the recording lifecycle callbacks.
 */
public interface RecordControl extends RecordCallback {
	void release();

	void restart();
	
	Object getTag();
	
	int getState();
	
	boolean setFilter(a_2 filter);
}
