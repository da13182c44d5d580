/*
 * Plain holder for a media address, a cover image, and integer width and height, with accessors
 * that do no checking.
 */
package com.dalvotix.bufu.bean.http.results;

public class MatchHideVideo {

    private String media_url;
    private String cover_image;
    /**
     * Width and height default to zero when never set, so any aspect-ratio division by height must
     * guard against zero.
     */
    private int width;
    private int height;

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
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
