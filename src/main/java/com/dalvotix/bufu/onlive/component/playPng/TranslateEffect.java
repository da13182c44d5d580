package com.dalvotix.bufu.onlive.component.playPng;

/**
 * Moves a layer by translateX, translateY over the frame range; the offset grows linearly from 0
 * at inFrame to the full amount at outFrame.
 */
public class TranslateEffect extends DeputyValue {

    private final float translateX;
    private final float translateY;

    public TranslateEffect(int inFrame, int outFrame, float translateX, float translateY) {
        super(inFrame, outFrame);
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    @Override
    public String toString() {
        return "TranslateEffect{" +
                "translateX=" + translateX +
                ", translateY=" + translateY +
                ", " + super.toString() +
                '}';
    }
}
