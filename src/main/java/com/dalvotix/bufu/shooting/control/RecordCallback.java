/*
 * Recording lifecycle calls: start, stop, pause and resume, none with arguments or results.
 */
package com.dalvotix.bufu.shooting.control;

public interface RecordCallback {
	void startRecord();
	
	void stopRecord();
	
	void pauseRecord();
	
	void resumeRecord();
}
