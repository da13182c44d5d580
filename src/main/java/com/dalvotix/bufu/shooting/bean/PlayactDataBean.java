package com.dalvotix.bufu.shooting.bean;

import java.util.List;

/**
 * Plain holder for one playact segment: duration, file name, mark, min and max time, name and type
 * through accessors, plus public fields for its record data, subtitles, playing and selector.
 */
public class PlayactDataBean {

    /**
     * Public and null until a caller fills it in place.
     */
    public RecordDataBean recordData;
    private int duration;
    private String fname;
    public List<SubTitleBean> subTitles;
    private int mark;
    public int playing;
    /**
     * max_time and min_time are separate ints; nothing here keeps min_time at or below max_time.
     */
    private int max_time;
    private int min_time;
    public int selector;
    private String name;
    private int type;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getMax_time() {
        return max_time;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    public int getMin_time() {
        return min_time;
    }

    public void setMin_time(int min_time) {
        this.min_time = min_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
