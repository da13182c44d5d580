/*
 * Immutable description of one guide step: the image or layout resource, an optional target to
 * spotlight, an auto-advance time, and extra hole radius.
 */
package com.dalvotix.bufu.component.guideTips;

public class GuideTipsItem {
    /**
     * A resId of 0 makes GuideTips end the guide at this step instead of showing it.
     */
    private final int resId;
    private final TipsTarget target;
    /**
     * With 0, the default, the step waits for a tap.
     */
    private final long time;
    private final int padding;

    public GuideTipsItem(int resId) {
        this(resId, null);
    }

    public GuideTipsItem(int resId, TipsTarget target) {
        this(resId, target, 0);
    }

    public GuideTipsItem(int resId, TipsTarget target, long time) {
        this(resId, target, time, 0);
    }

    public GuideTipsItem(int resId, TipsTarget target, long time, int padding) {
        this.resId = resId;
        this.target = target;
        this.time = time;
        this.padding = padding;
    }

    public int getResId() {
        return resId;
    }

    public TipsTarget getTarget() {
        return target;
    }

    public long getTime() {
        return time;
    }

    public int getPadding() {
        return padding;
    }

    @Override
    public String toString() {
        return "FeaturesTipsItem{" +
                "resId=" + resId +
                ", target=" + target +
                ", time=" + time +
                ", padding=" + padding +
                '}';
    }
}
