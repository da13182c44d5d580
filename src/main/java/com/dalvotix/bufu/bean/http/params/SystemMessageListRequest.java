/*
 * Holds a user id and a time1 string for the system-message list endpoint. time1 is kept as text,
 * with no parsing or format check here.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SystemMessageListRequest extends BaseRequest {

    private long uid;
    private String time1;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    @Override
    public String requestModelUrl() {
        return "/systemMessageList.action";
    }

    public long getUid() {
        return uid;
    }

    public String getTime1() {
        return time1;
    }
}
