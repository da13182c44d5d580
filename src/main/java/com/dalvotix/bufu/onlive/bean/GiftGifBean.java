/*
 * Carries an fname string and two ints, frame_count and frame, through plain getters and setters,
 * with toString printing all three.
 */
package com.dalvotix.bufu.onlive.bean;

public class GiftGifBean {

    private String fname;
    /**
     * Both ints start at 0, and the setters store any value without checking one against the
     * other.
     */
    private int frame_count;
    private int frame;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getFrame_count() {
        return frame_count;
    }

    public void setFrame_count(int frame_count) {
        this.frame_count = frame_count;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    @Override
    public String toString() {
        return "GiftGifBean{" +
                "fname='" + fname + '\'' +
                ", frame_count=" + frame_count +
                ", frame=" + frame +
                '}';
    }
}
