/*
 * Carries a vote on a media item together with signing values: a user id, the media id, a nonce
 * and a signature. There are two nonce fields and two user-id fields. The four-argument
 * constructor fills nonc and userId2, while nonceStr and uid can only be set through setters. No
 * signature is computed here; sign is stored exactly as passed.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightVoteRequest extends BaseRequest {

    private long userId2;
    private long media_id;
    private String nonc;
    private String sign;
    private long uid;
    private String nonceStr;

    public FightVoteRequest() {
    }

    public FightVoteRequest(long userId2, long media_id, String nonc, String sign) {
        this.userId2 = userId2;
        this.media_id = media_id;
        this.nonc = nonc;
        this.sign = sign;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public String getNonc() {
        return nonc;
    }

    public void setNonc(String nonc) {
        this.nonc = nonc;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    @Override
    public String requestModelUrl() {
        return "/fightVote.action";
    }
}
