/*
 * Holds a media id, a page size and an optional lastid for '/media/viewMediaComment.action'
 * returned by requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取视频评论列表
 */
public class MediaCommentRequest extends BaseParamBean {
    private Long media_id;
    private Integer pagesize;
    private Long lastid;

    /**
     * lastid is not a parameter, so it stays null until setLastid is called. A request can
     * therefore be built from just media_id and pagesize, with lastid added later.
     */
    public MediaCommentRequest(Long media_id, Integer pagesize) {
        this.media_id = media_id;
        this.pagesize = pagesize;
    }

    public Long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(Long media_id) {
        this.media_id = media_id;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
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
        return "/media/viewMediaComment.action";
    }
}
