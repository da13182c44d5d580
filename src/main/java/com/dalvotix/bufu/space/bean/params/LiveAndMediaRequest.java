/*
 * Request parameters for looking up another user's live and media entries. It carries two user
 * ids, a page size and a last id, and requestModelUrl supplies a fixed action path.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * Describtion:  他人空间是否有直播和 media 的接口 请求类
 */
public class LiveAndMediaRequest extends BaseParamBean{
    /**
     * All three Long fields read null until set, but pagesize is a primitive int and reads 0 if
     * the caller never sets it.
     */
    private Long uid ;
    private Long buid ;
    private int pagesize ;
    private Long lastid ;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    @Override
    public String requestModelUrl() {
        // The path is constant, so no field value changes where the request goes.
        return "/300/getLiveAndMediaByUid.action";
    }
}
