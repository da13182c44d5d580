/*
 * Pairs a folder name with an int size; both stay null and 0 until set.
 */
package com.dalvotix.bufu.onlive.bean;

public class GiftNativeBean {

    private String folder;
    private int size;

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
