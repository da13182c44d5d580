/*
 * Holds one subtitle line with its start and end times as longs.
 */
package com.dalvotix.bufu.shooting.bean;

public class SubTitleBean {

    /**
     * Nothing here keeps startTime at or below endTime; both are 0 until set.
     */
    private long startTime;
    private long endTime;
    private String subTitle;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
