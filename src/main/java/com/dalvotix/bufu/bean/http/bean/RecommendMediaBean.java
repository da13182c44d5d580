/*
 * Holds a media URL, an image URL, int width and height, and an is_attention int, with plain
 * accessors and no validation.
 */
package com.dalvotix.bufu.bean.http.bean;

public class RecommendMediaBean {

    /**
     * is_attention is an int, not a boolean; nothing here restricts it to particular values, and
     * it reads as 0 until set.
     */
    private int is_attention;
    private String media_url;
    private int width;
    private int height;
    private String images_url;

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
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

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }
}
