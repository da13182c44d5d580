/*
 * Request parameters for one user's competition media list, read page by page, with buid as the
 * logged-in user and uid as the user whose media are wanted. There is no constructor taking
 * values, so every field stays null until its setter runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class CompetitionMediaListByUserRequest extends BaseRequest {

    private Long buid;  //登陆用户Id

    private Long uid;   //要请求的用户id

    private Long lastid;    //要请求数据的最大id

    private Integer pageSize;   //分页查询时每页查询数量

    public Long getUid() {
        return uid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    /**
     * Returns the boxed Integer, which is null if setPageSize was never called.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/getEventMediaListByUid.action";
    }

}
