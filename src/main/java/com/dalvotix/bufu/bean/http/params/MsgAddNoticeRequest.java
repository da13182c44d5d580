/*
 * Carries two user IDs and a text body for the "/msgAddNotice.action" request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MsgAddNoticeRequest extends BaseRequest {

    /**
     * Both IDs are held as strings here, unlike the long uid in several sibling requests, so
     * callers convert them before setting. No constructor sets any field.
     */
    private String buid;
    private String uid;
    private String content;

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getBuid() {
        return buid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String requestModelUrl() {
        return "/msgAddNotice.action";
    }
}
