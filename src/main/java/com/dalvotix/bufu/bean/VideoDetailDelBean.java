/*
 * Carries one list position, as its own type apart from VideoDetailDataBean.
 */
package com.dalvotix.bufu.bean;

public class VideoDetailDelBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
