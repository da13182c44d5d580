package com.ixnono.magicfilter.camera.frame;

/**
 * Raw NV21 bytes of one camera preview frame.
 */
public class RawFrame extends Frame {

    public RawFrame(byte[] data, long timestamp, int width, int height, boolean frontCamera) {
        super(TYPE_RAW, data, timestamp, width, height, frontCamera);
    }
}
