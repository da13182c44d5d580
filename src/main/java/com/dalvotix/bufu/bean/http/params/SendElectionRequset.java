/*
 * Request parameter bean holding a user id and a sub-match id, set together by the constructor,
 * and naming its server path through the overridden requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SendElectionRequset extends  BaseParamBean{
    private Long user_id;
    private Long sub_match_id;

    public SendElectionRequset(Long user_id, Long sub_match_id) {
        this.user_id = user_id;
        this.sub_match_id = sub_match_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(Long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    @Override
    public String requestModelUrl() {
        // Fixed path, returned the same whatever ids the object holds.
        return "/hx/upLoadedMedia.action";
    }
}
