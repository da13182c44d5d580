/*
 * Extends MediaInfoBean with two user ids, auser_id and buser_id, plus a signature string, each
 * exposed through a snake_case getter and setter.
 */
package com.dalvotix.bufu.bean.http.bean;

public class AttentionMediaInfoBean extends MediaInfoBean{


    private long auser_id;
    private long buser_id;
    private String signature;

    public long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(long auser_id) {
        this.auser_id = auser_id;
    }

    public long getBuser_id() {
        return buser_id;
    }

    public void setBuser_id(long buser_id) {
        this.buser_id = buser_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // signature is left out; the parent's own toString is embedded after the two ids.
        return "AttentionMediaInfoBean [auser_id=" + auser_id + ", buser_id=" + buser_id + ", toString()=" + super.toString() + "]";
    }
}
