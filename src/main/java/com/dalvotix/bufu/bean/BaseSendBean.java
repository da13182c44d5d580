package com.dalvotix.bufu.bean;

/**
 * A local file to upload (an image by default); the uploaders send path and keep the result in
 * BaseSendUploadBean.
 */
public class BaseSendBean {

    private String path;

    public BaseSendBean() {
    }

    public BaseSendBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
