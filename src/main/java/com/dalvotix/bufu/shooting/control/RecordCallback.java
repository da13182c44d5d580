package com.dalvotix.bufu.shooting.control;

/**
 * Recording lifecycle events: start, stop, pause and resume.
 */
public interface RecordCallback {
	void onStart();
	
	void onStop();
	
	void onPause();
	
	void onResume();
}
