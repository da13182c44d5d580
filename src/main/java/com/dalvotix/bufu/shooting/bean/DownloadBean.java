package com.dalvotix.bufu.shooting.bean;

public class DownloadBean {

    private String path;
    private String url;
    private long length;
    private long size;

    public DownloadBean() {
    }

    public DownloadBean(String url, String path, long size) {
        this.url = url;
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
