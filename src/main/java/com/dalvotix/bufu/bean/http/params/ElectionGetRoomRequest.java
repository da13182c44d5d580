/*
 * Request parameters for joining the room of one sub-match: a sub-match id and a user id, both set
 * in the constructor. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取赛事房间
 */
public class ElectionGetRoomRequest extends BaseParamBean {

    private Long sub_match_id;
    private Long user_id;

    /**
     * Stores both ids as given; Long allows either to be null, and no check is made here.
     */
    public ElectionGetRoomRequest(Long sub_match_id, Long user_id) {
        this.sub_match_id = sub_match_id;
        this.user_id = user_id;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String requestModelUrl() {
        return "/hx/joinGroup.action";
    }
}
