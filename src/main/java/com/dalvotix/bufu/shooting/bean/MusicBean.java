/*
 * Holds a music path plus a public selector int that callers set directly.
 */
package com.dalvotix.bufu.shooting.bean;

public class MusicBean {

    public int selector;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
