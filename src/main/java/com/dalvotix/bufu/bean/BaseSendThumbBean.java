/*
 * Describes a thumbnail file for upload, adding to the path it inherits a pixel width and height
 * and a colour string named rbg.
 */
package com.dalvotix.bufu.bean;

/**
 * A thumbnail to upload, with its size and the average colour (rbg) found for it.
 */
public class BaseSendThumbBean extends BaseSendBean {

    /**
     * Stays null until setRbg is called, since no constructor fills it.
     */
    private String rbg;
    private int width;
    private int height;

    public BaseSendThumbBean() {
    }

    public BaseSendThumbBean(String path) {
        super(path);
    }

    /**
     * Width and height stay 0 when the one-argument or empty constructor is used.
     */
    public BaseSendThumbBean(String path, int width, int height) {
        super(path);
        this.width = width;
        this.height = height;
    }

    public String getRbg() {
        return rbg;
    }

    public void setRbg(String rbg) {
        this.rbg = rbg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
