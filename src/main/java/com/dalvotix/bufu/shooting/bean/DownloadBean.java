/*
 * Plain holder pairing a download's source url with its local path and its length.
 */
package com.dalvotix.bufu.shooting.bean;

public class DownloadBean {

    private String path;
    private String url;
    private long length;

    public DownloadBean() {
    }

    /**
     * Argument order is url, path, length, unlike the field order; both first arguments are
     * strings, so swapping them still compiles.
     */
    public DownloadBean(String url, String path, long length) {
        this.url = url;
        this.path = path;
        this.length = length;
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
}
