/*
 * Carries one list position as an object.
 */
package com.dalvotix.bufu.bean;

public class VideoDetailDataBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
