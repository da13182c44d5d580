/*
 * Stores an image path and an alpha on top of SetValue's offset, frame range and sorted deputy
 * values; nothing here loads or checks the path.
 */
package com.dalvotix.bufu.onlive.component.playPng;

/**
 * 一个完整的SetValue实例代表一张图片在一段时间内的状态.
 * 本类以图片路径指定图片.
 */
public class PathSetValue extends SetValue {

    private final String path;
    private final float alpha;

    /**
     * Without an alpha argument alpha is 1, and without dx and dy both offsets are 0.
     */
    public PathSetValue(int inFrame, int outFrame, String path, DeputyValue... deputyValues) {
        this(0, 0, inFrame, outFrame, 1f, path, deputyValues);
    }

    public PathSetValue(int inFrame, int outFrame, float alpha, String path, DeputyValue... deputyValues) {
        this(0, 0, inFrame, outFrame, alpha, path, deputyValues);
    }

    public PathSetValue(int dx, int dy, int inFrame, int outFrame, String path, DeputyValue... deputyValues) {
        this(dx, dy, inFrame, outFrame, 1f, path, deputyValues);
    }

    /**
     * Every shorter constructor ends here, so the deputy sort in SetValue runs once per instance.
     */
    public PathSetValue(int dx, int dy, int inFrame, int outFrame, float alpha, String path,
                        DeputyValue... deputyValues) {
        super(dx, dy, inFrame, outFrame, deputyValues);
        this.alpha = alpha;
        this.path = path;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "PathSetValue{" +
                "alpha='" + alpha + "'" +
                "path='" + path + '\'' +
                ", " + super.toString() +
                '}';
    }
}
