/*
 * Base for per-frame effects: holds the range from inFrame to outFrame that a subclass value
 * covers, and SetValue orders its deputies by inFrame.
 */
package com.dalvotix.bufu.onlive.component.playPng;

public abstract class DeputyValue {

    private final int inFrame;
    private final int outFrame;

    public DeputyValue(int inFrame, int outFrame) {
        this.inFrame = inFrame;
        this.outFrame = outFrame;
    }

    public int getInFrame() {
        return inFrame;
    }

    public int getOutFrame() {
        return outFrame;
    }

    @Override
    public String toString() {
        return "DeputyValue{" +
                "inFrame=" + inFrame +
                ", outFrame=" + outFrame +
                '}';
    }
}
