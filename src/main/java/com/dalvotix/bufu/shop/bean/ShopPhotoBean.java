package com.dalvotix.bufu.shop.bean;

public class ShopPhotoBean {

    private String s;
    private boolean arg1;
    private boolean net;
    private String path;
    private String file;

    public ShopPhotoBean() {
    }

    public ShopPhotoBean(String s, boolean arg1) {
        this.s = s;
        this.arg1 = arg1;
    }

    public ShopPhotoBean(String file) {
        this.file = file;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public boolean getArg1() {
        return arg1;
    }

    public void setArg1(boolean arg1) {
        this.arg1 = arg1;
    }

    public boolean isNet() {
        return net;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
