/*
 * Asks "/messageCount.action" about a user with a lastUpdate string. Two more fields, userId2 and
 * arg1, can be set only through their setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MessageCountRequest extends BaseRequest {

    private long userId;
    private String lastUpdate;
    private long userId2;
    private String arg1;

    public MessageCountRequest() {
    }

    /**
     * Sets userId and lastUpdate only, so userId2 stays 0 and arg1 stays null unless their setters
     * are called afterwards.
     */
    public MessageCountRequest(long userId, String lastUpdate) {
        this.userId = userId;
        this.lastUpdate = lastUpdate;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    @Override
    public String requestModelUrl() {
        return "/messageCount.action";
    }
}
