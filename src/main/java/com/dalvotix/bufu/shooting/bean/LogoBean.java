/*
 * Plain holder for one logo entry: name, url and size through accessors.
 */
package com.dalvotix.bufu.shooting.bean;

public class LogoBean {

    private String name;
    private String url;
    private int size;
    /**
     * Public with no accessors, so callers set it in place; it starts at 0.
     */
    public int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
