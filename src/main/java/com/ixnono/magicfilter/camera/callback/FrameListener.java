package com.ixnono.magicfilter.camera.callback;

import com.ixnono.magicfilter.camera.frame.Frame;

/**
 * Receives each preview frame the camera view puts out for recording.
 */
public interface FrameListener {

    void onFrame(Frame frame);
}
