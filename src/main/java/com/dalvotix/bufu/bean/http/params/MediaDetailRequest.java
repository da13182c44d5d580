/*
 * Holds a media id and a uid for the path '/media/viewMediaDetail.action' returned by
 * requestModelUrl. Both are boxed Longs that may be null. The constructor sets both, and the
 * setters replace either one.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 视频详情页接口
 */
public class MediaDetailRequest extends BaseParamBean {
    private Long media_id;
    private Long uid;

    public MediaDetailRequest(Long media_id, Long uid) {
        this.media_id = media_id;
        this.uid = uid;
    }

    public Long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(Long media_id) {
        this.media_id = media_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/media/viewMediaDetail.action";
    }
}
