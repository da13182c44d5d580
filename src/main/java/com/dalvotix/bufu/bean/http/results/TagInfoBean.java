/*
 * Plain holder for a long id, a title, an image address, and integer width and height. The
 * accessors only store and return values.
 */
package com.dalvotix.bufu.bean.http.results;

public class TagInfoBean {

    private int height;
    private int width;
    private long id;
    private String title;
    /**
     * Unset strings read as null and unset numbers as zero. No accessor substitutes a default or
     * checks that width and height are positive.
     */
    private String imageurl;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
