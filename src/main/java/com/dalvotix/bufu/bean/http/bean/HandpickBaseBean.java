/*
 * Holds one handpicked item's display values as plain fields with getters and setters. It extends
 * ChoiceSortBean, so its instances can share a collection typed by that parent with the other
 * ChoiceSortBean subclasses in this package.
 */
package com.dalvotix.bufu.bean.http.bean;

public class HandpickBaseBean extends ChoiceSortBean {

    private String nick_name;
    /**
     * width and height are ints, so a ratio needs floating-point division: 720 / 1280 in int
     * arithmetic gives 0, while 720f / 1280 gives 0.5625.
     */
    private int width;
    private int height;
    private String images_url;
    private String hot_img;
    private int pnumber;
    private String content;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImages_url() {
        return images_url;
    }

    public void setImages_url(String images_url) {
        this.images_url = images_url;
    }

    public String getHot_img() {
        return hot_img;
    }

    public void setHot_img(String hot_img) {
        this.hot_img = hot_img;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
