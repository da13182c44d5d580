/*
 * Extends BaseResult and keeps its fields directly on the result rather than in a nested body.
 * They are an image address, a name, content text, a media address, two long ids, and integer
 * width and height. Every member only stores or returns a field.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class RoomListResult extends BaseResult {

    private String image_url;
    private String name;
    private long id;
    /**
     * This is held beside id as a separate long. Nothing in this class links the two, and each
     * reads as zero when unset.
     */
    private long sub_match_id;
    private String content;
    private String media_url;
    /**
     * Width and height default to zero, so any sizing math that divides by either needs a guard.
     */
    private int width;
    private int height;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
