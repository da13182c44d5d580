/*
 * Bundles four share strings (content, image, title and URL) behind getters and setters. It
 * implements Serializable, so default Java serialization writes all four fields, and the object
 * can be passed wherever a Serializable is required.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.io.Serializable;

public class LiveShareData implements Serializable {

    private String share_content;
    private String share_image;
    private String share_title;
    private String share_url;

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
