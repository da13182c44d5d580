/*
 * Plain holder for one video entry: path, width, height, time, id and url through accessors, plus
 * a public position field used directly.
 */
package com.dalvotix.bufu.shooting.bean;

public class AllVideoBean {

    private String path;
    private int width;
    private int height;
    private long time;
    /**
     * Public and without accessors, so callers read and write it in place; it starts at 0.
     */
    public int position;
    private long id;
    private String url;

    public AllVideoBean() {
    }

    /**
     * Sets only the path; width, height, time and id stay 0, and url stays null.
     */
    public AllVideoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
