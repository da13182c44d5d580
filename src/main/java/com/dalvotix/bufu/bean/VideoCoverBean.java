package com.dalvotix.bufu.bean;

public class VideoCoverBean {

    private String url;
    public boolean selected;
    private String path;

    public VideoCoverBean() {
    }

    public VideoCoverBean(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
