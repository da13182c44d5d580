/*
 * Plain width and height pair with accessors; the no-arg constructor leaves both 0.
 */
package com.dalvotix.bufu.shooting.bean;

public class Size {

    private int width;
    private int height;

    public Size() {
    }

    /**
     * Stores both as given, with no check against negative or zero values.
     */
    public Size(int width, int height) {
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
}
