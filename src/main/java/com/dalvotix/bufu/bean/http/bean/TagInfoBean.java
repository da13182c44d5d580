/*
 * Holds a tag's id, title, des and img and implements Serializable. Only setters are declared, so
 * no method here returns the stored values.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.io.Serializable;

public class TagInfoBean implements Serializable {

    private long id;
    private String title;
    private String des;
    private String img;

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
