/*
 * Base for timed image states: stores an offset, a frame range and a list of DeputyValue effects,
 * and sorts that list by each effect's inFrame at construction. The shown subclasses add the
 * content itself as a path, a bitmap or a color.
 */
package com.dalvotix.bufu.onlive.component.playPng;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 一个完整的SetValue实例代表一张图片在一段时间内的状态.
 */
public abstract class SetValue {

    private final int dx;
    private final int dy;
    private final int inFrame;
    private final int outFrame;
    private final List<DeputyValue> deputyValues;

    public SetValue(int dx, int dy, int inFrame, int outFrame, DeputyValue... deputyValues) {
        // The varargs array is wrapped by Arrays.asList, so the sort below also reorders the
        // caller's array.
        this(dx, dy, inFrame, outFrame, Arrays.asList(deputyValues));
    }

    public SetValue(int dx, int dy, int inFrame, int outFrame, List<DeputyValue> deputyValues) {
        this.dx = dx;
        this.dy = dy;
        this.inFrame = inFrame;
        this.outFrame = outFrame;
        this.deputyValues = deputyValues;
        // Sorts the given list in place rather than a copy, so the list must allow elements to be
        // replaced, and getDeputyValues returns this same list; for example inFrames 10, 0, 5 end
        // up as 0, 5, 10.
        Collections.sort(this.deputyValues, new FrameComparator());
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getInFrame() {
        return inFrame;
    }

    public int getOutFrame() {
        return outFrame;
    }

    public List<DeputyValue> getDeputyValues() {
        return deputyValues;
    }

    @Override
    public String toString() {
        return "SetValue{" +
                "dx=" + dx +
                ", dy=" + dy +
                ", inFrame=" + inFrame +
                ", outFrame=" + outFrame +
                ", deputyValues=" + deputyValues +
                '}';
    }

    private class FrameComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareFrames((DeputyValue) lhs, (DeputyValue) rhs);
        }

        public int compareFrames(DeputyValue lhs, DeputyValue rhs) {
            // Ascending by inFrame with ties returning 0, and since Collections.sort is stable,
            // deputies with equal inFrame keep their given order.
            return lhs.getInFrame() > rhs.getInFrame() ? 1 :
                    lhs.getInFrame() < rhs.getInFrame() ? -1 : 0;
        }
    }
}
