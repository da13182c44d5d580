/*
 * Request bean for a live room that carries a user id and a live id, both boxed Long values that
 * the constructor sets together, and that names its endpoint through requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * <b>功能描述直播间 用户登录请求:</b><br/>
 */
public class LiveLoginRequest extends BaseParamBean {

    /**
     * The constructor assigns fields that are declared below it, which is legal in Java.
     */
    public LiveLoginRequest(Long uid, Long live_id) {
        this.uid = uid;
        this.live_id = live_id;
    }

    /**
     * Boxed, so it holds null if a caller passes null to the constructor or setter.
     */
    private Long uid;
    private Long live_id;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/visitor2user.action";
    }
}
