package com.ixnono.magicfilter.camera.callback;

import com.ixnono.magicfilter.camera.frame.RawFrame;
import com.ixnono.magicfilter.camera.frame.TextureFrame;

/**
 * Takes the frames PreviewFrameDispatcher hands on: raw preview bytes from the camera and frames
 * read back from the GL output.
 */
public interface FrameProcessor {

    void processRawFrame(RawFrame frame);

    void processTextureFrame(TextureFrame frame);
}
