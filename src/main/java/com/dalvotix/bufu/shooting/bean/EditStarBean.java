/*
 * Holds a single url string with a getter and setter.
 */
package com.dalvotix.bufu.shooting.bean;

public class EditStarBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
