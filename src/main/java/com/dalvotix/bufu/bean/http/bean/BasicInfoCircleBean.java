/*
 * Describes one circle: id, title, memo, an image url, a media url with its width and height, and
 * an is_topic_show number.
 */
package com.dalvotix.bufu.bean.http.bean;

public class BasicInfoCircleBean {

    /**
     * Public and mutable, with no getter or setter, so it is set on the field itself; false by
     * default.
     */
    public boolean selected;
    private String title;
    private String media_url;
    /**
     * Width and height are ints and 0 when not set, so a ratio worked out from them must guard
     * against a zero height.
     */
    private int width;
    private int height;
    private String memo;
    private String image_url;
    /**
     * An int, not a boolean; this class does not check its values.
     */
    private int is_topic_show;
    private long id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_topic_show() {
        return is_topic_show;
    }

    public void setIs_topic_show(int is_topic_show) {
        this.is_topic_show = is_topic_show;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
