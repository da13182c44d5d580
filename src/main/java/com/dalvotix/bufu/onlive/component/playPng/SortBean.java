/*
 * A mutable pair of a position and a frame number, with setters for both and a toString that
 * prints them; nothing here links the two values.
 */
package com.dalvotix.bufu.onlive.component.playPng;

public class SortBean {

    private int position;
    private int frame;

    public SortBean(int position, int frame) {
        this.position = position;
        this.frame = frame;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    @Override
    public String toString() {
        return "SortBean{position=" + position + ", frame=" + frame + '}';
    }
}
