/*
 * A SetValue whose content is a single color int with an alpha, while offset, frame range and the
 * sorted deputy list come from SetValue. The shorter constructors fill in offset 0,0 and alpha 1
 * and all end in the full constructor.
 */
package com.dalvotix.bufu.onlive.component.playPng;

public class ColorSetValue extends SetValue {

    private final int color;
    private final float alpha;

    public ColorSetValue(int inFrame, int outFrame, int color, DeputyValue... deputyValues) {
        this(0, 0, inFrame, outFrame, 1f, color, deputyValues);
    }

    /**
     * In the alpha-taking forms alpha comes before color, so ColorSetValue(0, 10, 0.5f, color)
     * gives alpha 0.5 over frames 0 to 10.
     */
    public ColorSetValue(int inFrame, int outFrame, float alpha, int color, DeputyValue... deputyValues) {
        this(0, 0, inFrame, outFrame, alpha, color, deputyValues);
    }

    public ColorSetValue(int dx, int dy, int inFrame, int outFrame, int color, DeputyValue... deputyValues) {
        this(dx, dy, inFrame, outFrame, 1f, color, deputyValues);
    }

    public ColorSetValue(int dx, int dy, int inFrame, int outFrame, float alpha, int color, DeputyValue... deputyValues) {
        super(dx, dy, inFrame, outFrame, deputyValues);
        this.alpha = alpha;
        this.color = color;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "ColorSetValue{" +
                "alpha=" + alpha +
                "color=" + color +
                ", " + super.toString() +
                '}';
    }
}
