package com.dalvotix.bufu.shop.bean;

/**
 * A picture of the goods form: a file on the device to be uploaded, or one already on the server
 * (net), which is sent again as it is.
 */
public class ShopPhotoBean {

    private boolean net;
    private String path;

    public ShopPhotoBean() {
    }

    public ShopPhotoBean(String path, boolean net) {
        this.path = path;
        this.net = net;
    }

    public ShopPhotoBean(String path) {
        this.path = path;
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
}
