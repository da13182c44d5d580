/*
 * Pairs a uid with an h5_url String for '/h5ShareLog.action' returned by requestModelUrl. The
 * constructor sets both and stores them without checks, and either may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 通知服务器某人进行了分享
 */
public class NoticeServiceShareRequest extends BaseParamBean {
    private Long uid;
    private String h5_url;

    public NoticeServiceShareRequest(Long uid, String h5_url) {
        this.uid = uid;
        this.h5_url = h5_url;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    @Override
    public String requestModelUrl() {
        return "/h5ShareLog.action";
    }
}
