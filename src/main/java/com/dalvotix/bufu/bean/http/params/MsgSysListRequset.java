/*
 * Holds lastid, pagesize and uid for '/getNoticeListBySys.action' returned by requestModelUrl.
 * Only the default constructor exists, so lastid and pagesize start null and uid starts at 0 until
 * each is set.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/*系统消息列表*/
public class MsgSysListRequset extends BaseParamBean {
    /**
     * lastid is a String here, unlike the Long lastid of the media list requests, so callers pass
     * it as text.
     */
    private String lastid;
    private Integer pagesize;
    private long uid;

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/getNoticeListBySys.action";
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
