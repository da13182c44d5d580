/*
 * Holds five separate time strings, a user ID and paging values for the "/msgAllList.action"
 * request. No constructor takes values, so each field has to go through its setter. The getters
 * are grouped after requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MsgAllListRequset extends BaseRequest {

    /**
     * time1 to time5 are independent strings with no ordering or format check, and any of them
     * left unset stays null.
     */
    private String time1;
    private String time2;
    private String time3;
    private String time4;
    private String time5;
    /**
     * uid, pageindex and pagesize are primitives, so each reads 0 until it is set.
     */
    private long uid;
    private int pageindex;
    private int pagesize;

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public void setTime5(String time5) {
        this.time5 = time5;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/msgAllList.action";
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getTime3() {
        return time3;
    }

    public String getTime4() {
        return time4;
    }

    public String getTime5() {
        return time5;
    }

    public long getUid() {
        return uid;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }
}
