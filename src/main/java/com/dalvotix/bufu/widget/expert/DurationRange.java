/*
 * Mutable pair of int start and end values with plain accessors; both default to 0, and nothing
 * checks their order.
 */
package com.dalvotix.bufu.widget.expert;

/**
 * 时间轴上的一段（起点、终点）。
 */
public class DurationRange {

    private int start;
    private int end;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
