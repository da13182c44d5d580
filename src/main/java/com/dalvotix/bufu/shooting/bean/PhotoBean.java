package com.dalvotix.bufu.shooting.bean;

public class PhotoBean {

    private String path;
    public int selectIndex = -1;
    private String cameraImagePath;

    public PhotoBean() {
    }

    public PhotoBean(String cameraImagePath) {
        this.cameraImagePath = cameraImagePath;
        // The photo screens read the file back through getPath.
        this.path = cameraImagePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCameraImagePath() {
        return cameraImagePath;
    }

    public void setCameraImagePath(String cameraImagePath) {
        this.cameraImagePath = cameraImagePath;
    }
}
