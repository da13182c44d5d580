/*
 * Carries red_packet_id, batch_no, uid, nonce_str and signcode for the path '/c2cRP.action' that
 * requestModelUrl returns. The constructor fills all five at once, and each setter changes one
 * field on its own. Nothing here ties the fields together, so signcode keeps its old value when
 * another field is set.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveRedPacketRequest extends BaseParamBean {
    private long red_packet_id;
    private String batch_no;
    private long uid;
    private String nonce_str;
    private String signcode;

    /**
     * red_packet_id and uid are primitives, so they can never be null. batch_no, nonce_str and
     * signcode may be passed as null and are stored unchanged.
     */
    public LiveRedPacketRequest(long red_packet_id, String batch_no, long uid, String nonce_str, String signcode) {
        this.red_packet_id = red_packet_id;
        this.batch_no = batch_no;
        this.uid = uid;
        this.nonce_str = nonce_str;
        this.signcode = signcode;
    }

    public long getRed_packet_id() {
        return red_packet_id;
    }

    public void setRed_packet_id(long red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    @Override
    public String requestModelUrl() {
        return "/c2cRP.action";
    }
}
