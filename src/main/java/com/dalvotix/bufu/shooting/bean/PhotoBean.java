/*
 * Holds a photo path and a public selectIndex.
 */
package com.dalvotix.bufu.shooting.bean;

public class PhotoBean {

    private String path;
    /**
     * Starts at -1 rather than 0, so a fresh bean holds no valid list index.
     */
    public int selectIndex = -1;

    public PhotoBean() {
    }

    public PhotoBean(String cameraImagePath) {
        this.path = cameraImagePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
