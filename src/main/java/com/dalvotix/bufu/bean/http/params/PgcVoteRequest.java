/*
 * Holds the five values of a request tied to the "/pgcLiveSupport.action" path; the constructor
 * fills every field and requestModelUrl supplies the path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class PgcVoteRequest extends BaseParamBean {
    /**
     * Kept as a String, while the user identifiers below are nullable Long wrappers.
     */
    private String live_id;
    private Long uid;
    private Long buid;
    /**
     * Stored exactly as passed; nothing here checks it against signcode or creates either value.
     */
    private String nonce_str;
    private String signcode;

    public PgcVoteRequest(String live_id, Long uid, Long buid, String nonce_str, String signcode) {
        this.live_id = live_id;
        this.uid = uid;
        this.buid = buid;
        this.nonce_str = nonce_str;
        this.signcode = signcode;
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

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSigncode() {
        return signcode;
    }

    public void setSigncode(String signcode) {
        this.signcode = signcode;
    }

    /**
     * Overrides the base class hook with a fixed path, so the path does not depend on any field
     * value.
     */
    @Override
    public String requestModelUrl() {
        return "/pgcLiveSupport.action";
    }
}
