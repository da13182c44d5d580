/*
 * Plain holder for a long id, an image URL string and a title, each with a getter and setter;
 * unlike HandpickBaseBean and HandpickTitleBean, it does not extend ChoiceSortBean.
 */
package com.dalvotix.bufu.bean.http.bean;

public class HandpickMediasBean {

    private long id;
    private String images_url;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
