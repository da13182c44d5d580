/*
 * Holds one cover image url and whether it is selected.
 */
package com.dalvotix.bufu.bean;

public class VideoCoverBean {

    private String url;
    /**
     * Public and mutable, so selection is changed on the field itself; false by default.
     */
    public boolean selected;

    public VideoCoverBean() {
    }

    /**
     * The path argument is stored as the url.
     */
    public VideoCoverBean(String path) {
        this.url = path;
    }

    public String getUrl() {
        return url;
    }
}
