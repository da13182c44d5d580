/*
 * Carries the seven values of a gift-sending action for "/ugc/sendGift.action"; the constructor
 * assigns all of them, and the class adds no logic beyond getters, setters and the fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 描述：用户赠送礼物请求
 */
public class SendGiftRequest extends BaseParamBean {
    /**
     * String, matching the live_id type in QuitLiveRoomRequest and PgcVoteRequest.
     */
    private String live_id;
    private Long auid;
    private Long buid;
    private Long sid;
    private Long gift_id;
    /**
     * Integer wrapper, so it may be null; nothing here relates it to new_num.
     */
    private Integer combos;
    private Integer new_num;

    /**
     * Seven positional parameters, four of them Long and two Integer, so swapping auid and buid,
     * or combos and new_num, compiles without complaint; check the order against the declaration
     * when calling.
     */
    public SendGiftRequest(String live_id, Long auid, Long buid, Long sid, Long gift_id, Integer combos, Integer new_num) {
        this.live_id = live_id;
        this.auid = auid;
        this.buid = buid;
        this.sid = sid;
        this.gift_id = gift_id;
        this.combos = combos;
        this.new_num = new_num;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Long getAuid() {
        return auid;
    }

    public void setAuid(Long auid) {
        this.auid = auid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public Long getGift_id() {
        return gift_id;
    }

    public void setGift_id(Long gift_id) {
        this.gift_id = gift_id;
    }

    public Integer getCombos() {
        return combos;
    }

    public void setCombos(Integer combos) {
        this.combos = combos;
    }

    public Integer getNew_num() {
        return new_num;
    }

    public void setNew_num(Integer new_num) {
        this.new_num = new_num;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/sendGift.action";
    }
}
