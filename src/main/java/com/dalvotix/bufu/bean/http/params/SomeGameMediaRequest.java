/*
 * Has no explicit constructor, so uid, sub_match_id and buid all start at 0 and must be filled
 * through setters; the path is "/comtention_match/getHxMediaList.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SomeGameMediaRequest extends BaseParamBean {
    private long uid;
    /**
     * A primitive long, unlike the nullable Long sub_match_id in RoomRankRequest and
     * RoomVideoRequest.
     */
    private long sub_match_id;
    private long buid;


    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    @Override
    public String requestModelUrl() {
        return "/comtention_match/getHxMediaList.action";
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
