/*
 * Holds a starting and an ending scale, each with separate X and Y factors, on top of the frame
 * range from DeputyValue; all four factors are fixed at construction.
 */
package com.dalvotix.bufu.onlive.component.playPng;

public class ScaleDeputyValue extends DeputyValue {

    private final float inScaleX;
    private final float inScaleY;

    private final float outScaleX;
    private final float outScaleY;

    /**
     * Arguments go in-X, in-Y, then out-X, out-Y, so ScaleDeputyValue(0, 30, 1f, 1f, 2f, 2f)
     * starts at 1 on both axes and ends at 2.
     */
    public ScaleDeputyValue(int inFrame, int outFrame, float inScaleX, float inScaleY,
                            float outScaleX, float outScaleY) {
        super(inFrame, outFrame);
        this.inScaleX = inScaleX;
        this.inScaleY = inScaleY;
        this.outScaleX = outScaleX;
        this.outScaleY = outScaleY;
    }

    public float getInScaleX() {
        return inScaleX;
    }

    public float getInScaleY() {
        return inScaleY;
    }

    public float getOutScaleX() {
        return outScaleX;
    }

    public float getOutScaleY() {
        return outScaleY;
    }

    @Override
    public String toString() {
        return "ScaleDeputyValue{" +
                "inScaleX=" + inScaleX +
                ", inScaleY=" + inScaleY +
                ", outScaleX=" + outScaleX +
                ", outScaleY=" + outScaleY +
                ", " + super.toString() +
                '}';
    }
}
