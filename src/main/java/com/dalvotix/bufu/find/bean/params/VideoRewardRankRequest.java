/*
 * Parameters of the request for one video's reward ranking: the media id, a user id, and the page
 * size and index for paging, with requestModelUrl giving the action path the request goes to. The
 * setters fill it before sending and the getters read the values back.
 */
package com.dalvotix.bufu.find.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class VideoRewardRankRequest extends BaseRequest {

    private long media_id;
    private long uid;
    private int pagesize;
    private int pageindex;

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    @Override
    public String requestModelUrl() {
        return "/videoRewardRank.action";
    }

    public long getMedia_id() {
        return media_id;
    }

    public long getUid() {
        return uid;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }
}
