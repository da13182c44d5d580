/*
 * Groups a list of featured media under one column, identified by col_id and col_name, on top of
 * the ChoiceSortBean base.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class HandpickClassBean extends ChoiceSortBean {

    private long col_id;
    private String col_name;
    /**
     * medias is null until set; no empty list is supplied.
     */
    private List<HandpickMediasBean> medias;

    public long getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public List<HandpickMediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<HandpickMediasBean> medias) {
        this.medias = medias;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    @Override
    public String toString() {
        // Prints medias through the list's own toString, which calls each element's toString.
        return "HandpickClassBean{" +
                "col_id=" + col_id +
                ", col_name='" + col_name + '\'' +
                ", medias=" + medias +
                '}';
    }
}
