/*
 * Result that keeps its detail fields (name, content, end time, frame size and two links) directly
 * on the class rather than inside a body object, so callers read them straight from the result.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class ElectionDetailResult extends BaseResult {

    private String name;
    private String content;
    /**
     * end_time is kept as raw text and nothing here parses it, so comparing times needs parsing by
     * the caller.
     */
    private String end_time;
    /**
     * width and height read 0 when unset; check height before dividing, since int division such as
     * 1080/0 throws ArithmeticException.
     */
    private int width;
    private int height;
    private String image_url;
    private String media_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }
}
