/*
 * Holds one lyric line: its text, a start time, and two arrays, chars and times. The setters store
 * the given array references and the getters return those same references.
 */
package com.dalvotix.bufu.onlive.bean;

public class LyricDataBean {

    private String text;
    private long startTime;
    /**
     * Nothing here ties the length of chars to the length of times.
     */
    private String[] chars;
    private long[] times;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String[] getChars() {
        return chars;
    }

    public void setChars(String[] chars) {
        this.chars = chars;
    }

    public long[] getTimes() {
        return times;
    }

    public void setTimes(long[] times) {
        this.times = times;
    }
}
