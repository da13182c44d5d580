/*
 * Holds a photo url together with an int index; the constructor is the only place either is set.
 */
package com.dalvotix.bufu.shop.bean;

public class CachePhotoBean {

    private int index;
    private String url;

    public CachePhotoBean(String url, int index) {
        this.url = url;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }
}
