package com.dalvotix.bufu.bean;

/**
 * A video cover to upload.
 */
public class BaseSendCoverBean extends BaseSendBean {

    public BaseSendCoverBean() {
    }

    public BaseSendCoverBean(String path) {
        super(path);
    }
}
