package com.ixnono.magicfilter.camera.frame;

/**
 * One video frame for the recorders. Type 0 holds raw camera bytes (NV21), type 1 pixels read back
 * from the GL output (see TextureFrame). The timestamp is in microseconds.
 */
public class Frame {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_TEXTURE = 1;

    private final int type;
    private final byte[] data;
    private final long timestamp;
    private final int width;
    private final int height;
    private final boolean frontCamera;

    public Frame(int type, byte[] data, long timestamp, int width, int height, boolean frontCamera) {
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.frontCamera = frontCamera;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
