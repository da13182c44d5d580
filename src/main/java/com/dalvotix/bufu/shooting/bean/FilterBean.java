/*
 * Plain holder for one filter entry: index, url and name through accessors.
 */
package com.dalvotix.bufu.shooting.bean;

public class FilterBean {

    /**
     * Public int with no accessors, changed in place by callers; it starts at 0.
     */
    public int selector;
    private int index;
    private String url;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
