/*
 * Parameters of /ticketNum.action, carrying only uid, which stays 0 until setUid is called.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class TicketNumRequest extends BaseRequest {

    private long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }


    public long getUid() {
        return uid;
    }
    @Override
    public String requestModelUrl() {
        return "/ticketNum.action";
    }
}
