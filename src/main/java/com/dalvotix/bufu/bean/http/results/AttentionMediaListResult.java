/*
 * Result bean whose body is a list of AttentionMediaInfoBean, read and written through a plain
 * getter and setter.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.AttentionMediaInfoBean;

import java.util.List;

/**
 * 为解决拍客关注问题，需要获取到所有的播主Id并缓存起来，需要该数据
 * 即 播主返回值
 */
@SuppressWarnings("unused")
public class AttentionMediaListResult extends BaseResultBean {

    private List<AttentionMediaInfoBean> body;


    public List<AttentionMediaInfoBean> getBody() {
        return body;
    }

    public void setBody(List<AttentionMediaInfoBean> body) {
        this.body = body;
    }


    @Override
    public String toString() {
        // Relies on the list's own toString, so the text of each element comes from
        // AttentionMediaInfoBean; a null list prints as "null".
        return "AttentionMediaListResult [body=" + body + "]";
    }

}
