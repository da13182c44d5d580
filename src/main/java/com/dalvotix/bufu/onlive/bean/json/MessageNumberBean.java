/*
 * Holds two counts, number and viewerCount, each a plain int with a getter and setter.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageNumberBean {

    private int number;
    private int viewerCount;

    /**
     * Leaves number and viewerCount at 0.
     */
    public MessageNumberBean() {
    }

    /**
     * Sets only number; viewerCount stays 0 until setViewerCount is called.
     */
    public MessageNumberBean(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }
}
