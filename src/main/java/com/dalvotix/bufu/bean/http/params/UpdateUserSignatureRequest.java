/*
 * Holds a signature string and a user id for the update-user-signature endpoint returned by
 * requestModelUrl. The signature is stored as given, with no length or null check.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UpdateUserSignatureRequest extends BaseRequest {

    private String signature;
    private long uid;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/updateUserSignature.action";
    }

    public String getSignature() {
        return signature;
    }

    public long getUid() {
        return uid;
    }
}
