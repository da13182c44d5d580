/*
 * Mutable start and end times as ints, each 0 by default; the setters store values as given
 * without checking that start precedes end.
 */
package com.dalvotix.bufu.widget.expert;

/**
 * 标签在视频中显示的时间段（毫秒）。
 */
public class ExpertSelectorBean {

    private int startTime;
    private int endTime;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
