/*
 * Adds a starting and an ending alpha to the frame range held by DeputyValue; both are fixed at
 * construction, and toString prints them before the inherited frame fields.
 */
package com.dalvotix.bufu.onlive.component.playPng;

public class AlphaDeputyValue extends DeputyValue {

    private final float inAlpha;
    private final float outAlpha;

    public AlphaDeputyValue(int inFrame, int outFrame) {
        // The two-argument form defaults to inAlpha 0 and outAlpha 1.
        this(inFrame, outFrame, 0f, 1f);
    }

    public AlphaDeputyValue(int inFrame, int outFrame, float inAlpha, float outAlpha) {
        super(inFrame, outFrame);
        this.inAlpha = inAlpha;
        this.outAlpha = outAlpha;
    }

    public float getInAlpha() {
        return inAlpha;
    }

    public float getOutAlpha() {
        return outAlpha;
    }

    @Override
    public String toString() {
        return "AlphaDeputyValue{" +
                "inAlpha=" + inAlpha +
                ", outAlpha=" + outAlpha +
                ", " + super.toString() +
                '}';
    }
}
