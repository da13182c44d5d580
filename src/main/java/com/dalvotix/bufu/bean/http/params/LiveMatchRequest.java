/*
 * Parameter bean holding a page index, a sub_match_id and an idsstr string, with requestModelUrl
 * fixed to /getLiveMatchIndex.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 直播赛事列表请求参数
 */
public class LiveMatchRequest extends BaseParamBean {


    /**
     * Reads 0 until setPageindex runs; sub_match_id likewise starts at 0 and idsstr starts at
     * null.
     */
    private int pageindex;
    private long sub_match_id;
    private String idsstr;


    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }


    public long getSub_match_id() {
        return sub_match_id;
    }

    public void setSub_match_id(long sub_match_id) {
        this.sub_match_id = sub_match_id;
    }

    public String getIdsstr() {
        return idsstr;
    }

    public void setIdsstr(String idsstr) {
        this.idsstr = idsstr;
    }


    @Override
    public String requestModelUrl() {
        return "/getLiveMatchIndex.action";
    }
}
