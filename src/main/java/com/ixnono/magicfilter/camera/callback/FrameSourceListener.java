package com.ixnono.magicfilter.camera.callback;

import com.ixnono.magicfilter.camera.frame.SourceFrame;

/**
 * Told of each frame read back from the rendered output.
 */
public interface FrameSourceListener {

    void onSourceFrame(SourceFrame sourceFrame);
}
