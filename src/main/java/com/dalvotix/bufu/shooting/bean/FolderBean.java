/*
 * Plain holder for one folder entry: count, title, key and url, each read and written through
 * accessors with no checks.
 */
package com.dalvotix.bufu.shooting.bean;

public class FolderBean {

    /**
     * Starts at 0 and changes only through setCount.
     */
    private int count;
    private String title;
    private String key;
    private String url;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
