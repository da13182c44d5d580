/*
 * Holds the values for the user-detail endpoint returned by requestModelUrl: a uid, time and type
 * strings, a pagesize, and two further user ids named buserId and auserId.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UserDetailRequest extends BaseRequest {

    private long uid;
    private String time;
    /**
     * buserId is a boxed Long and may stay null, while auserId is a primitive that defaults to 0.
     * getBuserId hands back that null, so unboxing it into a long would throw
     * NullPointerException.
     */
    private Long buserId;
    private String type;
    private int pagesize;
    private long auserId;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBuserId(Long buserId) {
        this.buserId = buserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setAuserId(long auserId) {
        this.auserId = auserId;
    }


    public long getUid() {
        return uid;
    }

    public String getTime() {
        return time;
    }

    public Long getBuserId() {
        return buserId;
    }

    public String getType() {
        return type;
    }

    public int getPagesize() {
        return pagesize;
    }

    public long getAuserId() {
        return auserId;
    }
    @Override
    public String requestModelUrl() {
        return "/userDetail.action";
    }
}
