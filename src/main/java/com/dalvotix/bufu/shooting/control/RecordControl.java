package com.dalvotix.bufu.shooting.control;

import com.ixnono.magicfilter.camera.frame.Frame;

/**
 * Adds release, deleting the last segment, the frame lock and count, and frame input to the
 * recording lifecycle callbacks.
 */
public interface RecordControl extends RecordCallback {
	void release();

	void deleteLastSegment();

	Object getLock();

	int getFrameCount();

	boolean addFrame(Frame frame);
}
