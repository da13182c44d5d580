/*
 * Keeps a video's original width and height beside a second pair, newWidth and newHeight.
 */
package com.dalvotix.bufu.bean;

public class VideoSizeBean {

    private int width;
    private int height;
    private int newWidth;
    private int newHeight;

    public VideoSizeBean() {
    }

    /**
     * Sets only the original pair; newWidth and newHeight stay 0 until their setters are called.
     */
    public VideoSizeBean(int width, int height) {
        this.width = width;
        this.height = height;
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

    public int getNewWidth() {
        return newWidth;
    }

    public void setNewWidth(int newWidth) {
        this.newWidth = newWidth;
    }

    public int getNewHeight() {
        return newHeight;
    }

    public void setNewHeight(int newHeight) {
        this.newHeight = newHeight;
    }
}
