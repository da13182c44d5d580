package com.dalvotix.bufu.shop.bean;

public class CachePhotoBean {

    private String temp;
    private int i;
    private int index;
    private String url;

    public CachePhotoBean() {
    }

    public CachePhotoBean(String temp, int i) {
        this.temp = temp;
        this.i = i;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
