/*
 * Stores body as a List of MediaCommentBean that stays null until setBody runs; the getter returns
 * the stored list itself, and toString shows only body, without BaseResultBean's fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MediaCommentBean;

import java.util.List;

/**
 *         查看评论列表接口 result
 */
public class MediaCommentResult extends BaseResultBean {
    private List<MediaCommentBean> body;

    public List<MediaCommentBean> getBody() {
        return body;
    }

    public void setBody(List<MediaCommentBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "MediaCommentResult [body=" + body + "]";
    }


}
