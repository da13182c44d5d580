/*
 * Request parameters carrying two user ids, with requestModelUrl supplying the relative endpoint
 * path for this request.
 */
package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class BlackCancleParamBean extends BaseRequest {

    /**
     * 表示申请加入黑名单用户的id
     */
    private long auserId;
    /**
     * 表示被拉入黑名单用户的id
     */
    private long buserId;
    public long getAuserId() {
        return auserId;
    }

    public void setAuserId(long auserId) {
        this.auserId = auserId;
    }

    public long getBuserId() {
        return buserId;
    }

    public void setBuserId(long buserId) {
        this.buserId = buserId;
    }

    /**
     * Sets both ids in one step; the no-argument form below leaves both at 0 until the setters are
     * called.
     */
    public BlackCancleParamBean(long auserId, long buserId) {
        this.auserId = auserId;
        this.buserId = buserId;


    }
    
    public  BlackCancleParamBean(){}
    
    @Override
    public String requestModelUrl() {
        return "/userBlack/update_user_black.action";
    }

}
