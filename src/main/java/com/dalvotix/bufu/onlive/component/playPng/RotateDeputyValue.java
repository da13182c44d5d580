/*
 * Keeps the two angles of a rotation step beside the in and out frames that DeputyValue holds.
 * Both angles are final and fixed when the object is built.
 */
package com.dalvotix.bufu.onlive.component.playPng;

/**
 * Rotates a layer about the view centre from inDegree at inFrame to outDegree at outFrame.
 */
public class RotateDeputyValue extends DeputyValue {

    private final float inDegree;
    private final float outDegree;

    public RotateDeputyValue(int inFrame, int outFrame, float inDegree, float outDegree) {
        // The frame range goes to the superclass first, as Java requires before these fields are
        // set.
        super(inFrame, outFrame);
        this.inDegree = inDegree;
        this.outDegree = outDegree;
    }

    public float getInDegree() {
        return inDegree;
    }

    public float getOutDegree() {
        return outDegree;
    }

    @Override
    public String toString() {
        // Appends super.toString after the angles, so the output for 0 and 90 degrees reads
        // inDegree=0.0, outDegree=90.0, followed by the frame fields.
        return "RotateDeputyValue{" +
                "inDegree=" + inDegree +
                ", outDegree=" + outDegree +
                ", " + super.toString() +
                '}';
    }
}
