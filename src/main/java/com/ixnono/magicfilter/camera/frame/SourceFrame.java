package com.ixnono.magicfilter.camera.frame;

/**
 * RGBA pixels read back from the rendered (filtered) output, with the display orientation they
 * were read at. release() drops the pixels once the encoder has taken them.
 */
public class SourceFrame {

    private byte[] data;
    private final int width;
    private final int height;
    private final long timestamp;
    private final int orientation;

    public SourceFrame(byte[] data, int width, int height, long timestamp, int orientation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.orientation = orientation;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getOrientation() {
        return orientation;
    }

    public void release() {
        data = null;
    }
}
