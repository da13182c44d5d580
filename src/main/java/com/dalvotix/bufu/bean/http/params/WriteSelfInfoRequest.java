/*
 * Carries a user id, a phone string and a code string for the write-self-info endpoint returned by
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class WriteSelfInfoRequest extends BaseRequest {

    private long userId;
    private String phone;
    private String code;

    public WriteSelfInfoRequest() {
    }

    /**
     * Takes userId, phone and code in that order. phone and code are both Strings, so swapping
     * them still compiles. The empty constructor leaves both null and userId at 0.
     */
    public WriteSelfInfoRequest(long userId, String phone, String code) {
        this.userId = userId;
        this.phone = phone;
        this.code = code;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String requestModelUrl() {
        return "/writeSelfInfo.action";
    }
}
