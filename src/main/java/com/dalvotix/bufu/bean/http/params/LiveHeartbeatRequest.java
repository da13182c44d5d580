/*
 * Request bean for a live-stream heartbeat. It carries a stream id, a user id and the current like
 * count, and its requestModelUrl override names the endpoint used with the BaseParamBean
 * machinery.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 直播心跳请求
 */
public class LiveHeartbeatRequest extends BaseParamBean {

    /**
     * Held as a String here, while the login and PK-state requests hold the same field as a Long.
     */
    private String live_id;
    private Long uid;
    /**
     * 当前直播的点赞数
     */
    private Integer support_num;

    public LiveHeartbeatRequest(String live_id, Long uid, Integer support_num) {
        this.live_id = live_id;
        this.uid = uid;
        this.support_num = support_num;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getSupport_num() {
        return support_num;
    }

    public void setSupport_num(Integer support_num) {
        this.support_num = support_num;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/ugcHeartbeat.action";
    }
}
