/*
 * Pairs a title, an image URL, an alias and a long id with one MvFileBean, all exposed through
 * plain getters and setters.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.dalvotix.bufu.shooting.bean.MvBean;
import com.dalvotix.bufu.shooting.bean.MvFileBean;

public class MvMoreBean {

    /**
     * data holds the MvFileBean object itself; getData returns that same reference, so changes
     * made through it show up in this bean.
     */
    private MvFileBean data;
    private String title;
    private String image_url;
    private String alias;
    private long id;

    public MvFileBean getData() {
        return data;
    }

    public void setData(MvFileBean data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
